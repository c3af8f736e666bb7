/*
 * Reads and writes a ClientInfo as a tagged field stream. Read loops over field headers until the
 * stop marker, dispatching on field id and accepting a value only when its wire type matches.
 * Write emits each present field with its descriptor and ends with a stop marker. Both directions
 * call validate on the struct, after reading and before writing.
 */
package app.protocol;

class ClientInfoStandardScheme extends StandardScheme<ClientInfo> {
  /**
   * Fields may arrive in any order or not at all. Each accepted value also turns on the struct's
   * set flag, so hasX reports it later.
   */
  public void read(Protocol iprot, ClientInfo struct) throws CodecException {
    iprot.readStructBegin();
    while (true) {
      FieldHeader schemeField = iprot.readFieldBegin();
      // type 0 marks the end of the struct
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id) {
        case 1: // TYPE
          if (schemeField.type == 8) {
            struct.type = ClientType.fromValue(iprot.readI32());
            struct.setTypeSet(true);
          } else {
            // A known id with an unexpected type is skipped rather than read, which keeps the
            // stream aligned on the next field header.
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // VERSION
          if (schemeField.type == 8) {
            struct.version = iprot.readI32();
            struct.setVersionSet(true);
          } else {
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: // TOKEN
          if (schemeField.type == 11) {
            struct.token = iprot.readString();
            struct.setTokenSet(true);
          } else {
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4: // NAME
          if (schemeField.type == 11) {
            struct.name = iprot.readString();
            struct.setNameSet(true);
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

    struct.validate();
  }

  public void write(Protocol oprot, ClientInfo struct) throws CodecException {
    struct.validate();

    oprot.writeStructBegin(ClientInfo.STRUCT_DESC);
    // Type and the two strings need both a non-null value and the set flag; version, an int,
    // depends only on its flag.
    if (struct.type != null) {
      if (struct.hasType()) {
        oprot.writeFieldBegin(ClientInfo.TYPE_FIELD_DESC);
        oprot.writeI32(struct.type.getValue());
        oprot.writeFieldEnd();
      }
    }
    if (struct.hasVersion()) {
      oprot.writeFieldBegin(ClientInfo.VERSION_FIELD_DESC);
      oprot.writeI32(struct.version);
      oprot.writeFieldEnd();
    }
    if (struct.token != null) {
      if (struct.hasToken()) {
        oprot.writeFieldBegin(ClientInfo.TOKEN_FIELD_DESC);
        oprot.writeString(struct.token);
        oprot.writeFieldEnd();
      }
    }
    if (struct.name != null) {
      if (struct.hasName()) {
        oprot.writeFieldBegin(ClientInfo.NAME_FIELD_DESC);
        oprot.writeString(struct.name);
        oprot.writeFieldEnd();
      }
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
