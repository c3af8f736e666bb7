/*
 * Writes and reads a Traffic in tuple form as two bare i32 values, upload first and download
 * second, with no ids or stop marker. Both counters are always present in this form, so reading
 * marks both set unconditionally and makes no presence check.
 */
package app.protocol;

@SuppressWarnings({ "rawtypes", "unused" })
class TrafficTupleScheme extends TupleScheme {

    public void writeTupleStruct(Protocol prot, Traffic struct) throws CodecException {
      TupleProtocol oprot = (TupleProtocol) prot;
      oprot.writeI32(struct.uploadTraffic);
      oprot.writeI32(struct.downloadTraffic);
    }

    @Override
    public void write(Protocol prot, StructBase struct) throws CodecException {
      writeTupleStruct(prot, (Traffic) struct);
    }

    public void readTupleStruct(Protocol prot, Traffic struct) throws CodecException {
      TupleProtocol iprot = (TupleProtocol) prot;
      struct.uploadTraffic = iprot.readI32();
      struct.setUploadTrafficIsSet(true);
      struct.downloadTraffic = iprot.readI32();
      struct.setDownloadTrafficIsSet(true);
    }

    @Override
    public void read(Protocol prot, StructBase struct) throws CodecException {
      readTupleStruct(prot, (Traffic) struct);
    }

  }
