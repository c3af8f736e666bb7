/*
 * Wraps libthrift's binary protocol over in-memory bytes, giving the schemes a field-tagged reader
 * and writer. The no-argument constructor writes into a TMemoryBuffer, and toByteArray returns
 * what was written. The byte-array constructor reads from a TMemoryInputTransport. Every read and
 * write goes through call or run, which turn libthrift's TException into CodecException, so
 * schemes see only one checked exception. Headers are copied between libthrift's TField, TList and
 * TMap and this package's FieldHeader, ListHeader and MapHeader.
 */
package app.protocol;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TMemoryBuffer;
import org.apache.thrift.transport.TMemoryInputTransport;
import org.apache.thrift.transport.TTransport;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * The field-tagged (standard) protocol, on libthrift's binary protocol over bytes in memory:
 * new Protocol() writes and toByteArray gives what it wrote; new Protocol(bytes) reads them.
 */
public class Protocol {

    /**
     * This lets a libthrift call that returns a value and throws TException be passed as a method
     * reference.
     */
    interface Call<T> {
        T run() throws TException;
    }

    /**
     * This serves the same purpose as Call, for libthrift calls that return nothing.
     */
    interface Action {
        void run() throws TException;
    }

    /**
     * The transport under this protocol decides which direction works; toByteArray needs the
     * writing one.
     */
    final TProtocol prot;

    /**
     * Use this protocol for writing, then call toByteArray once the struct is written.
     */
    public Protocol() throws CodecException {
        this(new TBinaryProtocol(output()));
    }

    /**
     * Use this protocol for reading: the reads consume data from its start.
     */
    public Protocol(byte[] data) throws CodecException {
        this(new TBinaryProtocol(input(data)));
    }

    Protocol(TProtocol prot) {
        this.prot = prot;
    }

    /**
     * The capacity of 256 is only the buffer's starting size. Any TException from creating it
     * comes back as a CodecException.
     */
    static TTransport output() throws CodecException {
        try {
            return new TMemoryBuffer(256);
        } catch (TException e) {
            throw new CodecException(e);
        }
    }

    /**
     * Creation errors are wrapped here the same way as in output.
     */
    static TTransport input(byte[] data) throws CodecException {
        try {
            return new TMemoryInputTransport(data);
        } catch (TException e) {
            throw new CodecException(e);
        }
    }

    /** What this protocol has written. */
    public byte[] toByteArray() {
        // The cast holds only for the writing constructor. A reading Protocol's transport is a
        // TMemoryInputTransport, so the cast throws ClassCastException.
        TMemoryBuffer buffer = (TMemoryBuffer) prot.getTransport();
        // getArray returns the whole backing array, which may be longer than the data. Copying
        // only length() bytes trims it; for example, 10 bytes written into a 256-byte buffer
        // yields a 10-byte array.
        return Arrays.copyOf(buffer.getArray(), buffer.length());
    }

    /** Runs a libthrift call, its TException turned into a CodecException. */
    static <T> T call(Call<T> call) throws CodecException {
        // Only TException is wrapped, so runtime exceptions from libthrift pass through unchanged.
        try {
            return call.run();
        } catch (TException e) {
            throw new CodecException(e);
        }
    }

    /**
     * This is the void form of call, with the same wrapping of TException.
     */
    static void run(Action action) throws CodecException {
        try {
            action.run();
        } catch (TException e) {
            throw new CodecException(e);
        }
    }

    public void readStructBegin() throws CodecException {
        call(prot::readStructBegin);
    }

    public void readStructEnd() throws CodecException {
        run(prot::readStructEnd);
    }

    public FieldHeader readFieldBegin() throws CodecException {
        // TField's type and id are copied into a FieldHeader, and a type of 0 tells the scheme
        // loops the struct has ended.
        TField field = call(prot::readFieldBegin);
        return new FieldHeader(field.type, field.id);
    }

    public void readFieldEnd() throws CodecException {
        run(prot::readFieldEnd);
    }

    public ListHeader readListBegin() throws CodecException {
        TList list = call(prot::readListBegin);
        return new ListHeader(list.elemType, list.size);
    }

    public void readListEnd() throws CodecException {
        run(prot::readListEnd);
    }

    public MapHeader readMapBegin() throws CodecException {
        TMap map = call(prot::readMapBegin);
        return new MapHeader(map.keyType, map.valueType, map.size);
    }

    public void readMapEnd() throws CodecException {
        run(prot::readMapEnd);
    }

    public int readI32() throws CodecException {
        return call(prot::readI32);
    }

    public long readI64() throws CodecException {
        return call(prot::readI64);
    }

    public double readDouble() throws CodecException {
        return call(prot::readDouble);
    }

    public String readString() throws CodecException {
        return call(prot::readString);
    }

    public byte[] readBinary() throws CodecException {
        // The returned array is newly allocated and filled from the buffer's remaining bytes, so
        // it does not share storage with the ByteBuffer libthrift returned.
        ByteBuffer buffer = call(prot::readBinary);
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return bytes;
    }

    public void writeStructBegin(String name) throws CodecException {
        // The binary protocol writes no bytes for a struct's begin, so the name given here does
        // not reach the output.
        run(() -> prot.writeStructBegin(new TStruct(name)));
    }

    public void writeStructEnd() throws CodecException {
        run(prot::writeStructEnd);
    }

    public void writeFieldBegin(FieldHeader field) throws CodecException {
        // The field name is left empty because the binary protocol sends only a field's type and
        // id.
        run(() -> prot.writeFieldBegin(new TField("", field.type, field.id)));
    }

    public void writeFieldEnd() throws CodecException {
        run(prot::writeFieldEnd);
    }

    public void writeFieldStop() throws CodecException {
        run(prot::writeFieldStop);
    }

    public void writeListBegin(ListHeader list) throws CodecException {
        run(() -> prot.writeListBegin(new TList(list.elemType, list.size)));
    }

    public void writeListEnd() throws CodecException {
        run(prot::writeListEnd);
    }

    public void writeMapBegin(MapHeader map) throws CodecException {
        run(() -> prot.writeMapBegin(new TMap(map.keyType, map.valueType, map.size)));
    }

    public void writeMapEnd() throws CodecException {
        run(prot::writeMapEnd);
    }

    public void writeI32(int value) throws CodecException {
        run(() -> prot.writeI32(value));
    }

    public void writeI64(long value) throws CodecException {
        run(() -> prot.writeI64(value));
    }

    public void writeDouble(double value) throws CodecException {
        run(() -> prot.writeDouble(value));
    }

    public void writeString(String value) throws CodecException {
        run(() -> prot.writeString(value));
    }

    public void writeBinary(byte[] value) throws CodecException {
        // ByteBuffer.wrap does not copy value. A null value throws NullPointerException, which is
        // not a TException and so escapes run unwrapped.
        run(() -> prot.writeBinary(ByteBuffer.wrap(value)));
    }
}
