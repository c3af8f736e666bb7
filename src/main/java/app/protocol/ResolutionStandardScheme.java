/*
 * Encodes and decodes a Resolution in tagged form, where each value travels with its field id and
 * type code. writeStruct validates first, then emits height (id 1) and width (id 2) as i32 fields
 * followed by a stop marker. readStruct loops over incoming field headers until type 0, storing
 * each known field and setting its flag, then checks presence and validates. The StructBase
 * overloads cast to Resolution and delegate.
 */
package app.protocol;

@SuppressWarnings("rawtypes")
class ResolutionStandardScheme extends StandardScheme {

    public void readStruct(Protocol iprot, Resolution struct) throws CodecException {
      iprot.readStructBegin();
      while (true)
      {
        FieldHeader schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { // end of struct
          break;
        }
        // A known id whose type code is not 8 is skipped just like an unknown id, so an unexpected
        // field shape leaves that value unset and does not stop the read.
        switch (schemeField.id) {
          case 1: // HEIGHT
            if (schemeField.type == 8) {
              struct.height = iprot.readI32();
              struct.setHeightIsSet(true);
            } else { 
              SchemeUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // WIDTH
            if (schemeField.type == 8) {
              struct.width = iprot.readI32();
              struct.setWidthIsSet(true);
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

      // The loop accepts fields in any order or not at all, so presence is checked only after the
      // struct end; e.g. input holding only height passes the first check and throws for width.
      if (!struct.isSetHeight()) {
        throw new CodecException("Required field 'height' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetWidth()) {
        throw new CodecException("Required field 'width' was not found in serialized data! Struct: " + toString());
      }
      struct.validate();
    }

    @Override
    public void write(Protocol oprot, StructBase struct) throws CodecException {
      writeStruct(oprot, (Resolution) struct);
    }

    public void writeStruct(Protocol oprot, Resolution struct) throws CodecException {
      // Validation runs before anything is written, so a Resolution that fails it produces no
      // output.
      struct.validate();

      oprot.writeStructBegin(Resolution.STRUCT_DESC);
      oprot.writeFieldBegin(Resolution.HEIGHT_FIELD_DESC);
      oprot.writeI32(struct.height);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(Resolution.WIDTH_FIELD_DESC);
      oprot.writeI32(struct.width);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

    @Override
    public void read(Protocol iprot, StructBase struct) throws CodecException {
      readStruct(iprot, (Resolution) struct);
    }

  }
