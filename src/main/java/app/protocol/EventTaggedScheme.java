/*
 * Reads and writes an Event in field-tagged form. read loops over field headers until the stop
 * marker, filling the field whose id and wire type both match. A matching type is 10 for id 1 and
 * 11 for ids 2 and 3; anything else is skipped. After the loop it requires the longValue flag,
 * then calls validate for stringValue. write validates first, then emits longValue, the strings
 * that are non-null, and a stop marker.
 */
package app.protocol;

/**
 * Field-tagged Event (EventTupleScheme is its tuple form): longValue (1, i64) is required,
 * stringValue (2) and optionalValue (3) are strings, left out when null.
 */
class EventTaggedScheme extends StandardScheme<Event> {

    public void read(Protocol iprot, Event struct) throws CodecException {
        iprot.readStructBegin();
        // The loop ends only on a header of type 0; each other header is followed by its value and
        // a readFieldEnd.
        for (; ; ) {
            FieldHeader schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0) {
                break;
            }
            switch (schemeField.id) {
                case 1: // LONG_VALUE
                    // A field id 1 arriving with a type other than 10 is skipped whole, so
                    // longValue stays unset and the read later fails.
                    if (schemeField.type == 10) {
                        struct.longValue = iprot.readI64();
                        struct.setLongValueIsSet(true);
                    } else {
                        SchemeUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2: // STRING_VALUE
                    if (schemeField.type == 11) {
                        struct.stringValue = iprot.readString();
                        struct.setStringValueIsSet(true);
                    } else {
                        SchemeUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3: // OPTIONAL_VALUE
                    if (schemeField.type == 11) {
                        struct.optionalValue = iprot.readString();
                        struct.setOptionalValueIsSet(true);
                    } else {
                        SchemeUtil.skip(iprot, schemeField.type);
                    }
                    break;
                // Unknown ids are skipped rather than rejected, so data carrying extra fields
                // still reads.
                default:
                    SchemeUtil.skip(iprot, schemeField.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();

        // This check must come after the loop, since fields may arrive in any order.
        if (!struct.isSetLongValue()) {
            throw new CodecException(
                    "Required field 'longValue' was not found in serialized data! Struct: Event");
        }
        // This throws when field 2 never arrived, so a struct holding only longValue fails here.
        struct.validate();
    }

    public void write(Protocol oprot, Event struct) throws CodecException {
        // Validating first means an Event with a null stringValue writes nothing at all to oprot.
        struct.validate();
        oprot.writeStructBegin(Event.STRUCT_DESC);
        // longValue goes out even when its flag is clear, carrying whatever number the field
        // holds, 0 by default.
        oprot.writeFieldBegin(Event.LONG_VALUE_FIELD_DESC);
        oprot.writeI64(struct.longValue);
        oprot.writeFieldEnd();
        if (struct.stringValue != null) {
            oprot.writeFieldBegin(Event.STRING_VALUE_FIELD_DESC);
            oprot.writeString(struct.stringValue);
            oprot.writeFieldEnd();
        }
        // isSetOptionalValue is the same null test as the stringValue branch above.
        if (struct.isSetOptionalValue()) {
            oprot.writeFieldBegin(Event.OPTIONAL_VALUE_FIELD_DESC);
            oprot.writeString(struct.optionalValue);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
