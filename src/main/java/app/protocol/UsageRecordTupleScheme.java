/*
 * Writes and reads a Record in tuple form: name, startTime, endTime and duration in fixed order,
 * then a three-bit BitSet marking which of sessions, locations and traffic follow, then those
 * fields in bit order. Each list is written as an i32 count followed by its elements, without the
 * list header used in tagged form, so the reader rebuilds a ListHeader from the count alone.
 * Reader and writer must agree on every position and bit, since the stream carries no ids.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.BitSet;

@SuppressWarnings({"unchecked", "rawtypes", "unused" })
class UsageRecordTupleScheme extends TupleScheme {

    public void writeTupleStruct(Protocol prot, Record struct) throws CodecException {
      TupleProtocol oprot = (TupleProtocol) prot;
      // The four leading fields are written whatever their set flags say, and reading marks all
      // four set in the same order.
      oprot.writeString(struct.name);
      oprot.writeI64(struct.startTime);
      oprot.writeI64(struct.endTime);
      oprot.writeI64(struct.duration);
      BitSet optionals = new BitSet();
      if (struct.isSetSessions()) {
        optionals.set(0);
      }
      if (struct.isSetLocations()) {
        optionals.set(1);
      }
      if (struct.isSetTraffic()) {
        optionals.set(2);
      }
      // The width 3 has to match readBitSet(3); e.g. with only traffic set the bits are {2}, so
      // the stream holds the four leading fields, the bitset and then the nested Traffic, with no
      // list counts.
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetSessions()) {
        {
          // The count comes before the elements so the reader knows how many Session structs to
          // read; e.g. an empty list that is flagged set writes count 0 and nothing after it.
          oprot.writeI32(struct.sessions.size());
          for (Session session : struct.sessions)
          {
            session.write(oprot);
          }
        }
      }
      if (struct.isSetLocations()) {
        {
          oprot.writeI32(struct.locations.size());
          for (Location location : struct.locations)
          {
            location.write(oprot);
          }
        }
      }
      if (struct.isSetTraffic()) {
        struct.traffic.write(oprot);
      }
    }

    @Override
    public void write(Protocol prot, StructBase struct) throws CodecException {
      writeTupleStruct(prot, (Record) struct);
    }

    public void readTupleStruct(Protocol prot, Record struct) throws CodecException {
      TupleProtocol iprot = (TupleProtocol) prot;
      struct.name = iprot.readString();
      struct.setNameIsSet(true);
      struct.startTime = iprot.readI64();
      struct.setStartTimeIsSet(true);
      struct.endTime = iprot.readI64();
      struct.setEndTimeIsSet(true);
      struct.duration = iprot.readI64();
      struct.setDurationIsSet(true);
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        {
          // Element type code 12 is supplied here because the tuple stream holds only the count;
          // e.g. a count of 2 reads two Session structs.
          ListHeader sessionList = new ListHeader((byte) 12, iprot.readI32());
          struct.sessions = new ArrayList<Session>(sessionList.size);
          for (int i = 0; i < sessionList.size; ++i) {
            Session session;
            session = new Session();
            session.read(iprot);
            struct.sessions.add(session);
          }
        }
        struct.setSessionsIsSet(true);
      }
      if (incoming.get(1)) {
        {
          ListHeader locationList = new ListHeader((byte) 12, iprot.readI32());
          struct.locations = new ArrayList<Location>(locationList.size);
          for (int i = 0; i < locationList.size; ++i) {
            Location location;
            location = new Location();
            location.read(iprot);
            struct.locations.add(location);
          }
        }
        struct.setLocationsIsSet(true);
      }
      // Traffic is read last, matching bit 2 and the order the writer uses.
      if (incoming.get(2)) {
        struct.traffic = new Traffic();
        struct.traffic.read(iprot);
        struct.setTrafficIsSet(true);
      }
    }

    @Override
    public void read(Protocol prot, StructBase struct) throws CodecException {
      readTupleStruct(prot, (Record) struct);
    }

  }
