/*
 * Reads a Session from tagged fields until a type 0 header and writes it back with a stop marker,
 * calling validate at the end of read and at the start of write.
 */
package app.protocol;

/**
 * Field-tagged Session: id (1, string) and duration (2, 64-bit int) are required; validate checks id.
 */
class SessionStandardScheme extends StandardScheme {

    public void read(Protocol iprot, Session struct) throws CodecException {
        iprot.readStructBegin();
        for (; ; ) {
            // Fields may arrive in any order, and unknown ids are skipped.
            FieldHeader schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    // Type 11 is read as a string and type 10 below as a 64-bit integer; other
                    // types for these ids are skipped.
                    if (schemeField.type == 11) {
                        struct.id = iprot.readString();
                        struct.setIdIsSet(true);
                    } else {
                        SchemeUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2: // DURATION
                    if (schemeField.type == 10) {
                        struct.duration = iprot.readI64();
                        struct.setDurationIsSet(true);
                    } else {
                        SchemeUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    SchemeUtil.skip(iprot, schemeField.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();

        // Only duration is checked here; a missing id is left to validate.
        if (!struct.isSetDuration()) {
            // Example: input carrying only id still throws here, while input with only duration
            // passes this check and reaches validate.
            throw new CodecException(
                    "Required field 'duration' was not found in serialized data! Struct: "
                            + toString());
        }
        struct.validate();
    }

    @Override
    public void read(Protocol iprot, StructBase struct) throws CodecException {
        read(iprot, (Session) struct);
    }

    public void write(Protocol oprot, Session struct) throws CodecException {
        struct.validate();
        oprot.writeStructBegin(Session.STRUCT_DESC);
        // id is written only when non-null, so a Session whose id is null produces output without
        // field 1.
        if (struct.id != null) {
            oprot.writeFieldBegin(Session.ID_FIELD_DESC);
            oprot.writeString(struct.id);
            oprot.writeFieldEnd();
        }
        // duration is a primitive and is always written, matching the required check in read.
        oprot.writeFieldBegin(Session.DURATION_FIELD_DESC);
        oprot.writeI64(struct.duration);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public void write(Protocol oprot, StructBase struct) throws CodecException {
        write(oprot, (Session) struct);
    }

}
