/*
 * Encodes and decodes a Record in tagged form: a name, three i64 time values, lists of nested
 * Session and Location structs, and a nested Traffic. Reading loops over field headers until the
 * stop marker and dispatches by id; each list is sized from its header, and every element reads
 * itself. Presence of the three i64 fields is enforced after the loop, then validate runs. Writing
 * validates first and emits fields in id order, leaving out null or unset optional fields.
 */
package app.protocol;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "rawtypes" })
class UsageRecordStandardScheme extends StandardScheme {

    // Reads a Record. name, start_time, end_time and duration are required (validate checks name);
    // sessions, locations and traffic are optional.
    public void readStruct(Protocol iprot, Record struct) throws CodecException {
		iprot.readStructBegin();
		while (true) {
			FieldHeader schemeField = iprot.readFieldBegin();
			if (schemeField.type == 0) { // end of struct
				break;
			}
			// A case reads its field only when the type code matches the one the writer uses (11
			// for name, 10 for the times, 15 for the lists, 12 for traffic); a mismatch or an
			// unknown id skips the whole field.
			switch (schemeField.id) {
			case 1: // NAME
				if (schemeField.type == 11) {
					struct.name = iprot.readString();
					struct.setNameIsSet(true);
				} else { 
					SchemeUtil.skip(iprot, schemeField.type);
				}
				break;
			case 2: // START_TIME
				if (schemeField.type == 10) {
					struct.startTime = iprot.readI64();
					struct.setStartTimeIsSet(true);
				} else { 
					SchemeUtil.skip(iprot, schemeField.type);
				}
				break;
			case 3: // END_TIME
				if (schemeField.type == 10) {
					struct.endTime = iprot.readI64();
					struct.setEndTimeIsSet(true);
				} else { 
					SchemeUtil.skip(iprot, schemeField.type);
				}
				break;
			case 4: // DURATION
				if (schemeField.type == 10) {
					struct.duration = iprot.readI64();
					struct.setDurationIsSet(true);
				} else { 
					SchemeUtil.skip(iprot, schemeField.type);
				}
				break;
			case 5: // SESSIONS
				if (schemeField.type == 15) {
					{
						// The header size sets both the ArrayList capacity and the loop count;
						// e.g. size 3 reads exactly three Session structs, and size 0 leaves an
						// empty list that is still flagged set.
						ListHeader sessionList = iprot.readListBegin();
						struct.sessions = new ArrayList<Session>(sessionList.size);
						for (int i = 0; i < sessionList.size; ++i) {
							Session session; 
							session = new Session();
							session.read(iprot);
							struct.sessions.add(session);
						}
						iprot.readListEnd();
					}
					struct.setSessionsIsSet(true);
				} else { 
					SchemeUtil.skip(iprot, schemeField.type);
				}
				break;
			case 6: // LOCATIONS
				if (schemeField.type == 15) {
					{
						// Follows the sessions pattern, with a fresh list replacing any earlier
						// locations and each element read as a Location.
						ListHeader locationList = iprot.readListBegin();
						struct.locations = new ArrayList<Location>(locationList.size);
						for (int i = 0; i < locationList.size; ++i) {
							Location location; 
							location = new Location();
							location.read(iprot);
							struct.locations.add(location);
						}
						iprot.readListEnd();
					}
					struct.setLocationsIsSet(true);
				} else { 
					SchemeUtil.skip(iprot, schemeField.type);
				}
				break;
			case 7: // TRAFFIC
				if (schemeField.type == 12) {
					// A new Traffic replaces any earlier one and reads its own nested fields; any
					// CodecException it raises propagates out of this read.
					struct.traffic = new Traffic();
					struct.traffic.read(iprot);
					struct.setTrafficIsSet(true);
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

		// check for required fields of primitive type
		if (!struct.isSetStartTime()) {
			throw new CodecException("Required field 'start_time' was not found in serialized data! Struct: " + toString());
		}
		if (!struct.isSetEndTime()) {
			throw new CodecException("Required field 'end_time' was not found in serialized data! Struct: " + toString());
		}
		if (!struct.isSetDuration()) {
			throw new CodecException("Required field 'duration' was not found in serialized data! Struct: " + toString());
		}
		struct.validate();
	}

    @Override
    public void write(Protocol oprot, StructBase struct) throws CodecException {
		writeStruct(oprot, (Record) struct);
	}

    public void writeStruct(Protocol oprot, Record struct) throws CodecException {
		// validate runs before anything is written, so a Record that fails it produces no output.
		struct.validate();

		oprot.writeStructBegin(Record.STRUCT_DESC);
		// name is written whenever it is non-null, without looking at its set flag, whereas the
		// optional fields below need both conditions.
		if (struct.name != null) {
			oprot.writeFieldBegin(Record.NAME_FIELD_DESC);
			oprot.writeString(struct.name);
			oprot.writeFieldEnd();
		}
		// The three i64 fields have no null state and are always written, in id order 2, 3 and 4.
		oprot.writeFieldBegin(Record.START_TIME_FIELD_DESC);
		oprot.writeI64(struct.startTime);
		oprot.writeFieldEnd();
		oprot.writeFieldBegin(Record.END_TIME_FIELD_DESC);
		oprot.writeI64(struct.endTime);
		oprot.writeFieldEnd();
		oprot.writeFieldBegin(Record.DURATION_FIELD_DESC);
		oprot.writeI64(struct.duration);
		oprot.writeFieldEnd();
		// Each list goes out as a header carrying element type code 12 and the current size, then
		// each element writes itself; e.g. two sessions give a size-2 header followed by two
		// nested structs.
		if (struct.sessions != null) {
			if (struct.isSetSessions()) {
				oprot.writeFieldBegin(Record.SESSIONS_FIELD_DESC);
				{
					oprot.writeListBegin(new ListHeader((byte) 12, struct.sessions.size()));
					for (Session session : struct.sessions) {
						session.write(oprot);
					}
					oprot.writeListEnd();
				}
				oprot.writeFieldEnd();
			}
		}
		if (struct.locations != null) {
			if (struct.isSetLocations()) {
				oprot.writeFieldBegin(Record.LOCATIONS_FIELD_DESC);
				{
					oprot.writeListBegin(new ListHeader((byte) 12, struct.locations.size()));
					for (Location location : struct.locations) {
						location.write(oprot);
					}
					oprot.writeListEnd();
				}
				oprot.writeFieldEnd();
			}
		}
		// Like the lists, traffic is written only when it is non-null and flagged set.
		if (struct.traffic != null) {
			if (struct.isSetTraffic()) {
				oprot.writeFieldBegin(Record.TRAFFIC_FIELD_DESC);
				struct.traffic.write(oprot);
				oprot.writeFieldEnd();
			}
		}
		// The stop marker closes the struct, and readStruct depends on it (type 0) to leave its
		// loop.
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

    @Override
    public void read(Protocol iprot, StructBase struct) throws CodecException {
		readStruct(iprot, (Record) struct);
	}

  }
