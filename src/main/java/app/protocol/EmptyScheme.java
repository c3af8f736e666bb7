package app.protocol;

/**
 * Both forms of a struct with no fields (Account, Metadata): field-tagged, an empty struct whose
 * read skips whatever fields it holds; positional, nothing at all.
 */
class EmptyScheme extends Scheme<StructBase> {

    public void read(Protocol prot, StructBase struct) throws CodecException {
        if (!(prot instanceof TupleProtocol)) {
            SchemeUtil.skip(prot, (byte) 12);
        }
    }

    public void write(Protocol prot, StructBase struct) throws CodecException {
        if (!(prot instanceof TupleProtocol)) {
            prot.writeStructBegin(struct.getClass().getSimpleName());
            prot.writeFieldStop();
            prot.writeStructEnd();
        }
    }
}
