/*
 * Writes and reads a Response in tuple form: respCode as an i32, then a two-bit BitSet recording
 * which optional fields follow, then msg and meta in bit order. Bit 0 stands for msg and bit 1 for
 * meta. Because the stream holds nothing else that identifies a field, reader and writer must
 * agree on bit positions, width and sequence.
 */
package app.protocol;

import java.util.BitSet;

@SuppressWarnings({ "rawtypes", "unchecked" })
class ResponseTupleScheme extends TupleScheme {

    public void writeTupleStruct(Protocol prot, Response struct) throws CodecException {
      TupleProtocol oprot = (TupleProtocol) prot;
      oprot.writeI32(struct.respCode);
      BitSet optionals = new BitSet();
      if (struct.isSetMsg()) {
        optionals.set(0);
      }
      if (struct.isSetMeta()) {
        optionals.set(1);
      }
      // The width 2 has to match readBitSet(2) on the read side; e.g. with only meta set the bits
      // are {1}, so the reader reads no string and goes straight to the nested meta.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetMsg()) {
        oprot.writeString(struct.msg);
      }
      if (struct.isSetMeta()) {
        struct.meta.write(oprot);
      }
    }

    @Override
    public void write(Protocol prot, StructBase struct) throws CodecException {
      writeTupleStruct(prot, (Response) struct);
    }

    public void readTupleStruct(Protocol prot, Response struct) throws CodecException {
      TupleProtocol iprot = (TupleProtocol) prot;
      struct.respCode = iprot.readI32();
      struct.setRespCodeIsSet(true);
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.msg = iprot.readString();
        struct.setMsgIsSet(true);
      }
      if (incoming.get(1)) {
        struct.meta = new ResponseMeta();
        struct.meta.read(iprot);
        struct.setMetaIsSet(true);
      }
    }

    @Override
    public void read(Protocol prot, StructBase struct) throws CodecException {
      readTupleStruct(prot, (Response) struct);
    }

  }
