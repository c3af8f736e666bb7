/*
 * Encodes an Event positionally over a TupleProtocol, with no ids or types on the wire. read
 * consumes the values in the order write produced them, so both sides must agree on the field
 * order and the one-bit mask.
 */
package app.protocol;

import java.util.BitSet;

/**
 * Positional Event: longValue and stringValue always go out, then a one-bit mask, then
 * optionalValue only when it is set.
 */
class EventTupleScheme extends TupleScheme {

    public void write(Protocol prot, Event struct) throws CodecException {
        TupleProtocol oprot = (TupleProtocol) prot;
        oprot.writeI64(struct.longValue);
        oprot.writeString(struct.stringValue);
        BitSet optionals = new BitSet();
        if (struct.isSetOptionalValue()) {
            optionals.set(0);
        }
        oprot.writeBitSet(optionals, 1);
        if (struct.isSetOptionalValue()) {
            oprot.writeString(struct.optionalValue);
        }
    }

    @Override
    public void write(Protocol prot, StructBase struct) throws CodecException {
        write(prot, (Event) struct);
    }

    public void read(Protocol iprot, Event struct) throws CodecException {
        TupleProtocol iproti=(TupleProtocol) iprot;
        // longValue and stringValue are marked set unconditionally because write never omits them.
        struct.longValue = iproti.readI64();
        struct.setLongValueIsSet(true);
        struct.stringValue = iproti.readString();
        struct.setStringValueIsSet(true);
        BitSet incoming = iproti.readBitSet(1);
        // With the bit clear, optionalValue and its flag stay as they were before this call.
        if (incoming.get(0)) {
            struct.optionalValue = iproti.readString();
            struct.setOptionalValueIsSet(true);
        }
    }

    @Override
    public void read(Protocol iprot, StructBase struct) throws CodecException {
        read(iprot, (Event) struct);
    }
}
