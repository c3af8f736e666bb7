/*
 * Reads and writes a Timing as two required tagged fields: latency as a 32-bit int and interval as
 * a 64-bit int. read skips unknown or wrongly typed fields, then insists both set flags are raised
 * before validate. write validates first and emits both fields unconditionally.
 */
package app.protocol;

class TimingStandardScheme extends StandardScheme {

    public void read(Protocol iprot, Timing struct) throws CodecException {
        // Fills the struct in place; flags from a previous read are never cleared here.
        iprot.readStructBegin();
        for (; ; ) {
            FieldHeader schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0) {
                break;
            }
            switch (schemeField.id) {
                case 1: // LATENCY
                    // latency needs type 8 and interval type 10; a latency sent as a 64-bit value
                    // is skipped and then fails the required check.
                    if (schemeField.type == 8) {
                        struct.latency = iprot.readI32();
                        struct.setLatencyIsSet(true);
                    } else {
                        SchemeUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2: // INTERVAL
                    if (schemeField.type == 10) {
                        struct.interval = iprot.readI64();
                        struct.setIntervalIsSet(true);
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

        // These checks run after the loop because fields may come in any order. A missing field
        // throws CodecException.
        if (!struct.isSetLatency()) {
            // latency is checked first, so input missing both fields reports latency.
            throw new CodecException(
                    "Required field 'latency' was not found in serialized data! Struct: "
                            + toString());
        }
        if (!struct.isSetInterval()) {
            throw new CodecException(
                    "Required field 'interval' was not found in serialized data! Struct: "
                            + toString());
        }
        struct.validate();
    }

    @Override
    public void read(Protocol iprot, StructBase struct) throws CodecException {
        read(iprot, (Timing) struct);
    }

    public void write(Protocol oprot, Timing struct) throws CodecException {
        // validate precedes writeStructBegin, so nothing is emitted by this call when it throws.
        struct.validate();
        oprot.writeStructBegin(Timing.STRUCT_DESC);
        // Both fields are primitives and are written without set-flag checks, in id order.
        oprot.writeFieldBegin(Timing.LATENCY_FIELD_DESC);
        oprot.writeI32(struct.latency);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(Timing.INTERVAL_FIELD_DESC);
        oprot.writeI64(struct.interval);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public void write(Protocol oprot, StructBase struct) throws CodecException {
        write(oprot, (Timing) struct);
    }

}
