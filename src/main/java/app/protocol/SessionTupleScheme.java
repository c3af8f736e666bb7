package app.protocol;

/**
 * Positional form with no mask: id, then duration. Both are read back in this order and marked
 * set.
 */
class SessionTupleScheme extends TupleScheme {

    public void write(Protocol iprot, Session struct) throws CodecException {
        TupleProtocol oprot = (TupleProtocol) iprot;
        oprot.writeString(struct.id);
        oprot.writeI64(struct.duration);
    }

    @Override
    public void write(Protocol iprot, StructBase struct) throws CodecException {
        write(iprot, (Session) struct);
    }

    public void read(Protocol iprot, Session struct) throws CodecException {
        TupleProtocol iproti=(TupleProtocol) iprot;
        struct.id = iproti.readString();
        struct.setIdIsSet(true);
        struct.duration = iproti.readI64();
        struct.setDurationIsSet(true);
    }

    @Override
    public void read(Protocol iprot, StructBase struct) throws CodecException {
        read(iprot, (Session) struct);
    }
}
