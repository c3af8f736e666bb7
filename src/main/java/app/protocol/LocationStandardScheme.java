/*
 * Reads and writes a Location as three tagged fields: lat and lng as doubles, and ts as a 64-bit
 * integer. read accepts the fields in any order and skips unknown or wrongly typed ones, then
 * requires all three set flags before calling validate. write emits all three unconditionally
 * after validate.
 */
package app.protocol;

class LocationStandardScheme extends StandardScheme {

    /**
     * Fills the struct in place; the required checks below test the struct's set flags, which this
     * method raises but never clears.
     */
    public void read(Protocol iprot, Location struct) throws CodecException {
        iprot.readStructBegin();
        for (; ; ) {
            FieldHeader schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0) {
                break;
            }
            switch (schemeField.id) {
                case 1: // LAT
                    // Type 4 is the tag read with readDouble; a lat sent under another type is
                    // skipped, which leaves lat unset and fails the check below.
                    if (schemeField.type == 4) {
                        struct.lat = iprot.readDouble();
                        struct.setLatIsSet(true);
                    } else {
                        SchemeUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2: // LNG
                    if (schemeField.type == 4) {
                        struct.lng = iprot.readDouble();
                        struct.setLngIsSet(true);
                    } else {
                        SchemeUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3: // TS
                    // ts needs type 10, read as a 64-bit integer.
                    if (schemeField.type == 10) {
                        struct.ts = iprot.readI64();
                        struct.setTsIsSet(true);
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

        // Checked after the loop because field order is free. Each missing field throws
        // CodecException naming that field.
        if (!struct.isSetLat()) {
            // The checks run lat, then lng, then ts, so input lacking both lat and ts fails naming
            // lat alone.
            throw new CodecException(
                    "Required field 'lat' was not found in serialized data! Struct: "
                            + toString());
        }
        if (!struct.isSetLng()) {
            throw new CodecException(
                    "Required field 'lng' was not found in serialized data! Struct: "
                            + toString());
        }
        if (!struct.isSetTs()) {
            throw new CodecException(
                    "Required field 'ts' was not found in serialized data! Struct: "
                            + toString());
        }
        struct.validate();
    }

    @Override
    public void read(Protocol iprot, StructBase struct) throws CodecException {
        read(iprot, (Location) struct);
    }

    public void write(Protocol oprot, Location struct) throws CodecException {
        struct.validate();
        oprot.writeStructBegin(Location.STRUCT_DESC);
        // Fields go out unconditionally and in id order; the primitives have no null state to
        // guard.
        oprot.writeFieldBegin(Location.LAT_FIELD_DESC);
        oprot.writeDouble(struct.lat);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(Location.LNG_FIELD_DESC);
        oprot.writeDouble(struct.lng);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(Location.TS_FIELD_DESC);
        oprot.writeI64(struct.ts);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public void write(Protocol oprot, StructBase struct) throws CodecException {
        write(oprot, (Location) struct);
    }

}
