/*
 * Encodes a Session positionally as id then duration, with no mask because both are required; read
 * takes them in that order and marks both set.
 */
package app.protocol;

class SessionTupleScheme extends TupleScheme {

    public void write(Protocol prot, Session struct) throws CodecException {
        TupleProtocol oprot = (TupleProtocol) prot;
        oprot.writeString(struct.id);
        oprot.writeI64(struct.duration);
    }

    @Override
    public void write(Protocol prot, StructBase struct) throws CodecException {
        write(prot, (Session) struct);
    }

    public void read(Protocol iprot, Session struct) throws CodecException {
        TupleProtocol iproti=(TupleProtocol) iprot;
        struct.id = iproti.readString();
        struct.setIdIsSet(true);
        // Reading duration before id would misinterpret the values, so this order must stay
        // aligned with write.
        struct.duration = iproti.readI64();
        struct.setDurationIsSet(true);
    }

    @Override
    public void read(Protocol iprot, StructBase struct) throws CodecException {
        read(iprot, (Session) struct);
    }
}
