/*
 * Encodes ClientInfo compactly with no field headers. A 4-bit presence mask comes first, then the
 * present values in fixed field order, and read consumes them in exactly that order.
 */
package app.protocol;

import java.util.BitSet;

class ClientInfoTupleScheme extends TupleScheme<ClientInfo> {

  public void write(Protocol prot, ClientInfo struct) throws CodecException {
    TupleProtocol oprot = (TupleProtocol) prot;
    // Bit i marks field i+1. For example, with only version and name set, bits 1 and 3 are
    // written, followed by one int and one string.
    BitSet optionals = new BitSet();
    if (struct.hasType()) {
      optionals.set(0);
    }
    if (struct.hasVersion()) {
      optionals.set(1);
    }
    if (struct.hasToken()) {
      optionals.set(2);
    }
    if (struct.hasName()) {
      optionals.set(3);
    }
    oprot.writeBitSet(optionals, 4);
    if (struct.hasType()) {
      oprot.writeI32(struct.type.getValue());
    }
    if (struct.hasVersion()) {
      oprot.writeI32(struct.version);
    }
    if (struct.hasToken()) {
      oprot.writeString(struct.token);
    }
    if (struct.hasName()) {
      oprot.writeString(struct.name);
    }
  }

  public void read(Protocol prot, ClientInfo struct) throws CodecException {
    TupleProtocol iprot = (TupleProtocol) prot;
    // The bit width must match the 4 used by write, or every following value is read from the
    // wrong position.
    BitSet incoming = iprot.readBitSet(4);
    if (incoming.get(0)) {
      struct.type = ClientType.fromValue(iprot.readI32());
      struct.setTypeSet(true);
    }
    if (incoming.get(1)) {
      struct.version = iprot.readI32();
      struct.setVersionSet(true);
    }
    if (incoming.get(2)) {
      struct.token = iprot.readString();
      struct.setTokenSet(true);
    }
    if (incoming.get(3)) {
      struct.name = iprot.readString();
      struct.setNameSet(true);
    }
  }
}
