/*
 * Encodes a Timing positionally as a 32-bit latency then a 64-bit interval with no mask, both
 * being required; read takes them in the same order and marks each set.
 */
package app.protocol;

class TimingTupleScheme extends TupleScheme {

    public void write(Protocol prot, Timing struct) throws CodecException {
        TupleProtocol oprot = (TupleProtocol) prot;
        oprot.writeI32(struct.latency);
        oprot.writeI64(struct.interval);
    }

    @Override
    public void write(Protocol prot, StructBase struct) throws CodecException {
        write(prot, (Timing) struct);
    }

    public void read(Protocol iprot, Timing struct) throws CodecException {
        TupleProtocol iproti=(TupleProtocol) iprot;
        // Order and widths mirror write exactly, since nothing on the wire separates the two
        // values.
        struct.latency = iproti.readI32();
        struct.setLatencyIsSet(true);
        struct.interval = iproti.readI64();
        struct.setIntervalIsSet(true);
    }

    @Override
    public void read(Protocol iprot, StructBase struct) throws CodecException {
        read(iprot, (Timing) struct);
    }
}
