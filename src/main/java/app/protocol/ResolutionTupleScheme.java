/*
 * Writes and reads a Resolution in compact tuple form: height and then width as two bare i32
 * values, with no ids, type codes or stop marker. Reader and writer must keep this exact order,
 * and reading marks both fields set without any presence check because the form always carries
 * both.
 */
package app.protocol;

@SuppressWarnings("rawtypes")
class ResolutionTupleScheme extends TupleScheme {

    public void writeTupleStruct(Protocol prot, Resolution struct) throws CodecException {
      TupleProtocol oprot = (TupleProtocol) prot;
      oprot.writeI32(struct.height);
      oprot.writeI32(struct.width);
    }

    @Override
    public void write(Protocol prot, StructBase struct) throws CodecException {
      writeTupleStruct(prot, (Resolution) struct);
    }

    public void readTupleStruct(Protocol prot, Resolution struct) throws CodecException {
      TupleProtocol iprot = (TupleProtocol) prot;
      struct.height = iprot.readI32();
      struct.setHeightIsSet(true);
      struct.width = iprot.readI32();
      struct.setWidthIsSet(true);
    }

    @Override
    public void read(Protocol prot, StructBase struct) throws CodecException {
      readTupleStruct(prot, (Resolution) struct);
    }

  }
