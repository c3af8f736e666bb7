/*
 * Encodes a Location positionally as lat, lng, ts with no mask, since all three are required; read
 * takes them back in that exact order and marks each set.
 */
package app.protocol;

class LocationTupleScheme extends TupleScheme {

    public void write(Protocol prot, Location struct) throws CodecException {
        TupleProtocol oprot = (TupleProtocol) prot;
        // Swapping two writes here without the same swap in read would mis-assign lat and lng
        // without error, as both are doubles.
        oprot.writeDouble(struct.lat);
        oprot.writeDouble(struct.lng);
        oprot.writeI64(struct.ts);
    }

    @Override
    public void write(Protocol prot, StructBase struct) throws CodecException {
        write(prot, (Location) struct);
    }

    public void read(Protocol iprot, Location struct) throws CodecException {
        TupleProtocol iproti=(TupleProtocol) iprot;
        struct.lat = iproti.readDouble();
        struct.setLatIsSet(true);
        struct.lng = iproti.readDouble();
        struct.setLngIsSet(true);
        struct.ts = iproti.readI64();
        struct.setTsIsSet(true);
    }

    @Override
    public void read(Protocol iprot, StructBase struct) throws CodecException {
        read(iprot, (Location) struct);
    }
}
