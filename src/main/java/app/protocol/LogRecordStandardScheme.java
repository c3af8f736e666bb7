/*
 * Reads and writes a LogRecord as a tagged field stream with ten fields. Read accepts fields in
 * any order and skips unknown ids or mismatched types. It then insists that serial number,
 * timestamp and length were present before calling validate. Write validates first, then emits the
 * three ints unconditionally, the strings and payload only when non-null, and level only when its
 * set flag is on, ending with a stop marker.
 */
package app.protocol;

class LogRecordStandardScheme extends StandardScheme<LogRecord> {
  public void read(Protocol iprot, LogRecord struct) throws CodecException {
    iprot.readStructBegin();
    while (true) {
      // Each iteration consumes one header, then either the value or a skip of it, then
      // readFieldEnd, so the next header starts in the right place.
      FieldHeader schemeField = iprot.readFieldBegin();
      // type 0 marks the end of the struct
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id) {
        // String-typed fields arrive with wire type 11, while the int fields below use type 8.
        case 1: // NAME
          if (schemeField.type == 11) {
            struct.name = iprot.readString();
            struct.setNameSet(true);
          } else {
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // TAG
          if (schemeField.type == 11) {
            struct.tag = iprot.readString();
            struct.setTagSet(true);
          } else {
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: // MESSAGE
          if (schemeField.type == 11) {
            struct.message = iprot.readString();
            struct.setMessageSet(true);
          } else {
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4: // SERIAL_NUM
          if (schemeField.type == 8) {
            struct.serialNum = iprot.readI32();
            struct.setSerialNumSet(true);
          } else {
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5: // TS_SECS
          if (schemeField.type == 8) {
            struct.tsSecs = iprot.readI32();
            struct.setTsSecsSet(true);
          } else {
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        case 6: // LENGTH
          if (schemeField.type == 8) {
            struct.length = iprot.readI32();
            struct.setLengthSet(true);
          } else {
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        case 7: // PAYLOAD
          if (schemeField.type == 11) {
            // Payload shares wire type 11 with the strings but is read as raw binary rather than
            // as a String.
            struct.payload = iprot.readBinary();
            struct.setPayloadSet(true);
          } else {
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        case 8: // HOST
          if (schemeField.type == 11) {
            struct.host = iprot.readString();
            struct.setHostSet(true);
          } else {
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        case 9: // SOURCE
          if (schemeField.type == 11) {
            struct.source = iprot.readString();
            struct.setSourceSet(true);
          } else {
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        case 10: // LEVEL
          // Level is the only int not checked after the loop, so a record without it still reads
          // successfully with its set flag left off.
          if (schemeField.type == 8) {
            struct.level = iprot.readI32();
            struct.setLevelSet(true);
          } else {
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          SchemeUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    // check for required fields of primitive type, which can't be checked in the validate method
    if (!struct.hasSerialNum()) {
      throw new CodecException(
          "Required field 'serial_num' was not found in serialized data! Struct: "
              + toString());
    }
    if (!struct.hasTsSecs()) {
      throw new CodecException(
          "Required field 'ts_secs' was not found in serialized data! Struct: "
              + toString());
    }
    if (!struct.hasLength()) {
      throw new CodecException(
          "Required field 'length' was not found in serialized data! Struct: "
              + toString());
    }
    // validate runs only after the three presence checks pass, so it always sees a struct that has
    // all three required ints.
    struct.validate();
  }

  public void write(Protocol oprot, LogRecord struct) throws CodecException {
    // Validation runs before writeStructBegin, so a struct that fails leaves nothing of itself in
    // the output.
    struct.validate();

    oprot.writeStructBegin(LogRecord.STRUCT_DESC);
    if (struct.name != null) {
      oprot.writeFieldBegin(LogRecord.NAME_FIELD_DESC);
      oprot.writeString(struct.name);
      oprot.writeFieldEnd();
    }
    if (struct.tag != null) {
      oprot.writeFieldBegin(LogRecord.TAG_FIELD_DESC);
      oprot.writeString(struct.tag);
      oprot.writeFieldEnd();
    }
    if (struct.message != null) {
      oprot.writeFieldBegin(LogRecord.MESSAGE_FIELD_DESC);
      oprot.writeString(struct.message);
      oprot.writeFieldEnd();
    }
    // These three ints are written with no presence check, which matches a reader that rejects a
    // record lacking any of them.
    oprot.writeFieldBegin(LogRecord.SERIAL_NUM_FIELD_DESC);
    oprot.writeI32(struct.serialNum);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(LogRecord.TS_SECS_FIELD_DESC);
    oprot.writeI32(struct.tsSecs);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(LogRecord.LENGTH_FIELD_DESC);
    oprot.writeI32(struct.length);
    oprot.writeFieldEnd();
    if (struct.payload != null) {
      oprot.writeFieldBegin(LogRecord.PAYLOAD_FIELD_DESC);
      oprot.writeBinary(struct.payload);
      oprot.writeFieldEnd();
    }
    if (struct.host != null) {
      oprot.writeFieldBegin(LogRecord.HOST_FIELD_DESC);
      oprot.writeString(struct.host);
      oprot.writeFieldEnd();
    }
    if (struct.source != null) {
      oprot.writeFieldBegin(LogRecord.SOURCE_FIELD_DESC);
      oprot.writeString(struct.source);
      oprot.writeFieldEnd();
    }
    // Level is written only when its flag is set, so an unset level is omitted rather than sent as
    // whatever value the field holds.
    if (struct.hasLevel()) {
      oprot.writeFieldBegin(LogRecord.LEVEL_FIELD_DESC);
      oprot.writeI32(struct.level);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
