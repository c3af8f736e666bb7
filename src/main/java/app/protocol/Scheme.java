package app.protocol;

/** Reads and writes one struct type on a protocol. */
abstract class Scheme<T extends StructBase> {

    public abstract void read(Protocol prot, T struct) throws CodecException;

    public abstract void write(Protocol prot, T struct) throws CodecException;
}
