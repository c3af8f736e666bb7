/*
 * Encodes LogRecord without field headers. Nine fields are written in a fixed order with no
 * presence information, followed by a 1-bit mask and, if that bit is set, the level. Read mirrors
 * that order and marks all nine fields as set.
 */
package app.protocol;

import java.util.BitSet;

class LogRecordTupleScheme extends TupleScheme<LogRecord> {

  public void write(Protocol prot, LogRecord struct) throws CodecException {
    TupleProtocol oprot = (TupleProtocol) prot;
    oprot.writeString(struct.name);
    oprot.writeString(struct.tag);
    oprot.writeString(struct.message);
    oprot.writeI32(struct.serialNum);
    oprot.writeI32(struct.tsSecs);
    oprot.writeI32(struct.length);
    oprot.writeBinary(struct.payload);
    oprot.writeString(struct.host);
    oprot.writeString(struct.source);
    // Only level is optional in this encoding. For example, a record with level set turns on bit 0
    // and adds one more int after the mask.
    BitSet optionals = new BitSet();
    if (struct.hasLevel()) {
      optionals.set(0);
    }
    oprot.writeBitSet(optionals, 1);
    if (struct.hasLevel()) {
      oprot.writeI32(struct.level);
    }
  }

  public void read(Protocol prot, LogRecord struct) throws CodecException {
    TupleProtocol iprot = (TupleProtocol) prot;
    struct.name = iprot.readString();
    struct.setNameSet(true);
    struct.tag = iprot.readString();
    struct.setTagSet(true);
    struct.message = iprot.readString();
    struct.setMessageSet(true);
    struct.serialNum = iprot.readI32();
    struct.setSerialNumSet(true);
    struct.tsSecs = iprot.readI32();
    struct.setTsSecsSet(true);
    struct.length = iprot.readI32();
    struct.setLengthSet(true);
    struct.payload = iprot.readBinary();
    struct.setPayloadSet(true);
    struct.host = iprot.readString();
    struct.setHostSet(true);
    struct.source = iprot.readString();
    struct.setSourceSet(true);
    // Width 1 must match write, and reading the bit before the level keeps both sides aligned.
    BitSet incoming = iprot.readBitSet(1);
    if (incoming.get(0)) {
      struct.level = iprot.readI32();
      struct.setLevelSet(true);
    }
  }
}
