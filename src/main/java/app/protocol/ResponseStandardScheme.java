/*
 * Encodes and decodes a Response in tagged form. respCode (id 1) is required and always written;
 * msg (id 2) and meta (id 3) are optional and written only when non-null and flagged set. Reading
 * dispatches on field id, builds a fresh ResponseMeta that reads its own nested fields, throws
 * CodecException after the stop marker if no respCode arrived, then validates.
 */
package app.protocol;

@SuppressWarnings({ "rawtypes", "unchecked" })
class ResponseStandardScheme extends StandardScheme {

    public void readStruct(Protocol iprot, Response struct) throws CodecException {
      iprot.readStructBegin();
      while (true)
      {
        FieldHeader schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { // end of struct
          break;
        }
        switch (schemeField.id) {
          case 1: // RESP_CODE
            if (schemeField.type == 8) {
              struct.respCode = iprot.readI32();
              struct.setRespCodeIsSet(true);
            } else { 
              SchemeUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // MSG
            if (schemeField.type == 11) {
              struct.msg = iprot.readString();
              struct.setMsgIsSet(true);
            } else { 
              SchemeUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // META
            if (schemeField.type == 12) {
              // A new ResponseMeta is created on each read, so any meta already on the struct is
              // replaced rather than merged.
              struct.meta = new ResponseMeta();
              struct.meta.read(iprot);
              struct.setMetaIsSet(true);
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

      // Only resp_code is enforced; e.g. a stream holding field 1 and then the stop marker yields
      // a Response with respCode set and msg and meta unset.
      if (!struct.isSetRespCode()) {
        throw new CodecException("Required field 'resp_code' was not found in serialized data! Struct: " + toString());
      }
      struct.validate();
    }

    @Override
    public void write(Protocol oprot, StructBase struct) throws CodecException {
      writeStruct(oprot, (Response) struct);
    }

    public void writeStruct(Protocol oprot, Response struct) throws CodecException {
      struct.validate();

      oprot.writeStructBegin(Response.STRUCT_DESC);
      oprot.writeFieldBegin(Response.RESP_CODE_FIELD_DESC);
      oprot.writeI32(struct.respCode);
      oprot.writeFieldEnd();
      // An optional field needs both a non-null value and its set flag; e.g. msg null with meta
      // set writes only fields 1 and 3.
      if (struct.msg != null) {
        if (struct.isSetMsg()) {
          oprot.writeFieldBegin(Response.MSG_FIELD_DESC);
          oprot.writeString(struct.msg);
          oprot.writeFieldEnd();
        }
      }
      if (struct.meta != null) {
        if (struct.isSetMeta()) {
          oprot.writeFieldBegin(Response.META_FIELD_DESC);
          struct.meta.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

    @Override
    public void read(Protocol iprot, StructBase struct) throws CodecException {
      readStruct(iprot, (Response) struct);
    }

  }
