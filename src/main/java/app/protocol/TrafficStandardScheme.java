/*
 * Encodes and decodes a Traffic, a pair of i32 counters for upload (id 1) and download (id 2), in
 * tagged form. writeStruct validates and then emits both fields and a stop marker. readStruct
 * consumes field headers until the stop marker, storing each counter and setting its flag, and
 * only after the loop checks presence and validates. The StructBase overloads cast to Traffic, so
 * passing any other struct type raises ClassCastException.
 */
package app.protocol;

@SuppressWarnings({ "rawtypes", "unchecked" })
class TrafficStandardScheme extends StandardScheme {

    // Both counters are required. Unknown ids and non-i32 types are skipped, and a missing counter
    // raises CodecException once the struct is consumed.
    public void readStruct(Protocol iprot, Traffic struct) throws CodecException {
      iprot.readStructBegin();
      while (true)
      {
        FieldHeader schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { // end of struct
          break;
        }
        switch (schemeField.id) {
          case 1: // UPLOAD_TRAFFIC
            if (schemeField.type == 8) {
              struct.uploadTraffic = iprot.readI32();
              struct.setUploadTrafficIsSet(true);
            } else { 
              SchemeUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DOWNLOAD_TRAFFIC
            if (schemeField.type == 8) {
              struct.downloadTraffic = iprot.readI32();
              struct.setDownloadTrafficIsSet(true);
            } else { 
              SchemeUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            SchemeUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd runs after every case, skipped ones included, so each field header is
        // matched by an end before the next one is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      if (!struct.isSetUploadTraffic()) {
        throw new CodecException("Required field 'upload_traffic' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetDownloadTraffic()) {
        throw new CodecException("Required field 'download_traffic' was not found in serialized data! Struct: " + toString());
      }
      // validate runs last, after both presence checks, so it only ever sees a Traffic with both
      // counters set.
      struct.validate();
    }

    @Override
    public void write(Protocol oprot, StructBase struct) throws CodecException {
      writeStruct(oprot, (Traffic) struct);
    }

    public void writeStruct(Protocol oprot, Traffic struct) throws CodecException {
      // Both counters are written regardless of their set flags, using whatever values the struct
      // currently holds.
      struct.validate();

      oprot.writeStructBegin(Traffic.STRUCT_DESC);
      // Upload goes out before download to follow id order, although the reader accepts the two
      // fields in either order.
      oprot.writeFieldBegin(Traffic.UPLOAD_FIELD_DESC);
      oprot.writeI32(struct.uploadTraffic);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(Traffic.DOWNLOAD_FIELD_DESC);
      oprot.writeI32(struct.downloadTraffic);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

    @Override
    public void read(Protocol iprot, StructBase struct) throws CodecException {
      readStruct(iprot, (Traffic) struct);
    }

  }
