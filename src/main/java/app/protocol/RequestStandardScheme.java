/*
 * Reads and writes a Request as a tagged field stream holding nested structs, two lists of structs
 * and a string-to-int map. Nested values are handled by creating the child object and delegating
 * to its own read or write, so each child consumes or emits its whole sub-struct in place. Read
 * tolerates any field order and skips unknown ids or mismatched types. Write emits the first four
 * structs whenever they are non-null, and each later field only when it is non-null and its set
 * flag is on.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class RequestStandardScheme extends StandardScheme<Request> {
  public void read(Protocol iprot, Request struct) throws CodecException {
    iprot.readStructBegin();
    while (true) {
      // One header is read per iteration; after the value or skip, readFieldEnd closes the field
      // before the next header is read.
      FieldHeader schemeField = iprot.readFieldBegin();
      // type 0 marks the end of the struct
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id) {
        case 1: // CLIENT
          // Wire type 12 is a nested struct. A fresh ClientInfo is allocated and its read consumes
          // the whole sub-struct, replacing any earlier value.
          if (schemeField.type == 12) {
            struct.client = new ClientInfo();
            struct.client.read(iprot);
            struct.setClientSet(true);
          } else {
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // SESSION
          if (schemeField.type == 12) {
            struct.session = new Session();
            struct.session.read(iprot);
            struct.setSessionSet(true);
          } else {
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: // LOCATION
          if (schemeField.type == 12) {
            struct.location = new Location();
            struct.location.read(iprot);
            struct.setLocationSet(true);
          } else {
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4: // PROFILE
          if (schemeField.type == 12) {
            struct.profile = new Profile();
            struct.profile.read(iprot);
            struct.setProfileSet(true);
          } else {
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5: // ACCOUNT
          if (schemeField.type == 12) {
            struct.account = new Account();
            struct.account.read(iprot);
            struct.setAccountSet(true);
          } else {
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        case 6: // BATCHES
          // Type 15 is a list. Its header gives the element count, which both presizes the
          // ArrayList and bounds the loop.
          if (schemeField.type == 15) {
            {
              ListHeader list = iprot.readListBegin();
              struct.batches = new ArrayList<Batch>(list.size);
              Batch batch;
              // Each element is a new Batch filled by its own read. A count of 0 yields an empty
              // list that is still marked as set.
              for (int i = 0; i < list.size; ++i) {
                batch = new Batch();
                batch.read(iprot);
                struct.batches.add(batch);
              }
              iprot.readListEnd();
            }
            struct.setBatchesSet(true);
          } else {
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        case 7: // RECORDS
          if (schemeField.type == 15) {
            {
              ListHeader list = iprot.readListBegin();
              struct.records = new ArrayList<Record>(list.size);
              Record record;
              for (int i = 0; i < list.size; ++i) {
                record = new Record();
                record.read(iprot);
                struct.records.add(record);
              }
              iprot.readListEnd();
            }
            struct.setRecordsSet(true);
          } else {
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        case 8: // RESPONSE_META
          if (schemeField.type == 12) {
            struct.responseMeta = new ResponseMeta();
            struct.responseMeta.read(iprot);
            struct.setResponseMetaSet(true);
          } else {
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        case 9: // METADATA
          if (schemeField.type == 12) {
            struct.metadata = new Metadata();
            struct.metadata.read(iprot);
            struct.setMetadataSet(true);
          } else {
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        case 10: // DEVICE
          if (schemeField.type == 12) {
            struct.device = new Resolution();
            struct.device.read(iprot);
            struct.setDeviceSet(true);
          } else {
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        case 11: // NETWORK
          if (schemeField.type == 12) {
            struct.network = new Traffic();
            struct.network.read(iprot);
            struct.setNetworkSet(true);
          } else {
            SchemeUtil.skip(iprot, schemeField.type);
          }
          break;
        case 12: // COUNTS
          // Type 13 is a map. The header's size bounds the loop, which reads alternating string
          // keys and int values.
          if (schemeField.type == 13) {
            {
              MapHeader map = iprot.readMapBegin();
              // Capacity 2*size keeps the HashMap under its default 0.75 load factor. For 3
              // entries, capacity 6 rounds up to 8 with a resize threshold of 6, so no rehash
              // occurs while filling.
              struct.counts = new HashMap<String, java.lang.Integer>(2 * map.size);
              String key;
              int value;
              for (int i = 0; i < map.size; ++i) {
                key = iprot.readString();
                value = iprot.readI32();
                // Duplicate keys on the wire are not rejected. put keeps the last value, so the
                // map can hold fewer entries than the header's size.
                struct.counts.put(key, value);
              }
              iprot.readMapEnd();
            }
            struct.setCountsSet(true);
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

    // validate runs once the struct end is reached, over whatever subset of fields arrived.
    struct.validate();
  }

  public void write(Protocol oprot, Request struct) throws CodecException {
    // Validating before writeStructBegin means a rejected Request writes nothing for this struct.
    struct.validate();

    oprot.writeStructBegin(Request.STRUCT_DESC);
    // Client, session, location and profile need only be non-null; there is no set-flag check for
    // them.
    if (struct.client != null) {
      oprot.writeFieldBegin(Request.CLIENT_FIELD_DESC);
      struct.client.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.session != null) {
      oprot.writeFieldBegin(Request.SESSION_FIELD_DESC);
      struct.session.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.location != null) {
      oprot.writeFieldBegin(Request.LOCATION_FIELD_DESC);
      struct.location.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.profile != null) {
      oprot.writeFieldBegin(Request.PROFILE_FIELD_DESC);
      struct.profile.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.account != null) {
      // From account on, a field is written only if it is both non-null and flagged as set. A
      // non-null value with its flag off is left out.
      if (struct.hasAccount()) {
        oprot.writeFieldBegin(Request.ACCOUNT_FIELD_DESC);
        struct.account.write(oprot);
        oprot.writeFieldEnd();
      }
    }
    if (struct.batches != null) {
      if (struct.hasBatches()) {
        oprot.writeFieldBegin(Request.BATCHES_FIELD_DESC);
        {
          // The list header records element type 12 (nested struct) and the current size, so the
          // reader can presize and loop exactly that many times.
          oprot.writeListBegin(new ListHeader((byte) 12, struct.batches.size()));
          for (Batch batch : struct.batches) {
            batch.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
    }
    if (struct.records != null) {
      if (struct.hasRecords()) {
        oprot.writeFieldBegin(Request.RECORDS_FIELD_DESC);
        {
          oprot.writeListBegin(new ListHeader((byte) 12, struct.records.size()));
          for (Record record : struct.records) {
            record.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
    }
    if (struct.responseMeta != null) {
      if (struct.hasResponseMeta()) {
        oprot.writeFieldBegin(Request.RESPONSE_META_FIELD_DESC);
        struct.responseMeta.write(oprot);
        oprot.writeFieldEnd();
      }
    }
    if (struct.metadata != null) {
      if (struct.hasMetadata()) {
        oprot.writeFieldBegin(Request.METADATA_FIELD_DESC);
        struct.metadata.write(oprot);
        oprot.writeFieldEnd();
      }
    }
    if (struct.device != null) {
      if (struct.hasDevice()) {
        oprot.writeFieldBegin(Request.DEVICE_FIELD_DESC);
        struct.device.write(oprot);
        oprot.writeFieldEnd();
      }
    }
    if (struct.network != null) {
      if (struct.hasNetwork()) {
        oprot.writeFieldBegin(Request.NETWORK_FIELD_DESC);
        struct.network.write(oprot);
        oprot.writeFieldEnd();
      }
    }
    if (struct.counts != null) {
      if (struct.hasCounts()) {
        oprot.writeFieldBegin(Request.COUNTS_FIELD_DESC);
        {
          // The map header carries key type 11 and value type 8, the same types the reader uses
          // for strings and ints. For example, counts mapping "a" to 3 writes header (11, 8, 1),
          // then "a", then 3.
          oprot.writeMapBegin(new MapHeader((byte) 11, (byte) 8, struct.counts.size()));
          for (Map.Entry<String, java.lang.Integer> entry : struct.counts.entrySet()) {
            oprot.writeString(entry.getKey());
            oprot.writeI32(entry.getValue());
          }
          oprot.writeMapEnd();
        }
        oprot.writeFieldEnd();
      }
    }
    // The stop marker ends the reader's field loop; without it the reader would consume bytes past
    // this struct.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
