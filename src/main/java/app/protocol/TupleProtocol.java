package app.protocol;

import org.apache.thrift.protocol.TTupleProtocol;

import java.util.BitSet;

/**
 * The positional (tuple) protocol, on libthrift's tuple protocol; the tuple schemes also write and
 * read presence bits with it.
 */
public class TupleProtocol extends Protocol {

    public TupleProtocol() throws CodecException {
        super(new TTupleProtocol(output()));
    }

    public TupleProtocol(byte[] data) throws CodecException {
        super(new TTupleProtocol(input(data)));
    }

    public void writeBitSet(BitSet bits, int width) throws CodecException {
        run(() -> ((TTupleProtocol) prot).writeBitSet(bits, width));
    }

    public BitSet readBitSet(int width) throws CodecException {
        return call(() -> ((TTupleProtocol) prot).readBitSet(width));
    }
}
