/*
 * Encodes a Request without field headers, so reader and writer must agree on the exact sequence.
 * Client, session, location and profile are written first through their own write methods. An
 * 8-bit mask then marks which optional fields follow, and those appear in mask-bit order. Read
 * rebuilds the same sequence, creating each child object and marking every field it reads as set.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

class RequestTupleScheme extends TupleScheme<Request> {

  public void write(Protocol prot, Request struct) throws CodecException {
    TupleProtocol oprot = (TupleProtocol) prot;
    // These four are written with no presence check, and read expects them unconditionally.
    struct.client.write(oprot);
    struct.session.write(oprot);
    struct.location.write(oprot);
    struct.profile.write(oprot);
    // Bit order follows field order from account (bit 0) to counts (bit 7). For example, a request
    // with only batches and counts sets bits 1 and 7.
    BitSet optionals = new BitSet();
    if (struct.hasAccount()) {
      optionals.set(0);
    }
    if (struct.hasBatches()) {
      optionals.set(1);
    }
    if (struct.hasRecords()) {
      optionals.set(2);
    }
    if (struct.hasResponseMeta()) {
      optionals.set(3);
    }
    if (struct.hasMetadata()) {
      optionals.set(4);
    }
    if (struct.hasDevice()) {
      optionals.set(5);
    }
    if (struct.hasNetwork()) {
      optionals.set(6);
    }
    if (struct.hasCounts()) {
      optionals.set(7);
    }
    oprot.writeBitSet(optionals, 8);
    if (struct.hasAccount()) {
      struct.account.write(oprot);
    }
    // With two batches and nothing else optional, the stream after the mask is int 2 followed by
    // the two batch bodies.
    if (struct.hasBatches()) {
      {
        // Lists carry only an int count here, with no element-type header; the reader supplies
        // type 12 itself.
        oprot.writeI32(struct.batches.size());
        for (Batch batch : struct.batches) {
          batch.write(oprot);
        }
      }
    }
    if (struct.hasRecords()) {
      {
        oprot.writeI32(struct.records.size());
        for (Record record : struct.records) {
          record.write(oprot);
        }
      }
    }
    if (struct.hasResponseMeta()) {
      struct.responseMeta.write(oprot);
    }
    if (struct.hasMetadata()) {
      struct.metadata.write(oprot);
    }
    if (struct.hasDevice()) {
      struct.device.write(oprot);
    }
    if (struct.hasNetwork()) {
      struct.network.write(oprot);
    }
    if (struct.hasCounts()) {
      {
        // The map size is written as an int ahead of alternating string keys and int values.
        oprot.writeI32(struct.counts.size());
        for (Map.Entry<String, java.lang.Integer> entry : struct.counts.entrySet()) {
          oprot.writeString(entry.getKey());
          oprot.writeI32(entry.getValue());
        }
      }
    }
  }

  public void read(Protocol prot, Request struct) throws CodecException {
    TupleProtocol iprot = (TupleProtocol) prot;
    struct.client = new ClientInfo();
    struct.client.read(iprot);
    struct.setClientSet(true);
    struct.session = new Session();
    struct.session.read(iprot);
    struct.setSessionSet(true);
    struct.location = new Location();
    struct.location.read(iprot);
    struct.setLocationSet(true);
    struct.profile = new Profile();
    struct.profile.read(iprot);
    struct.setProfileSet(true);
    // Width 8 must match write. Each optional value after the mask is consumed only when its bit
    // is set, in the same order write used.
    BitSet incoming = iprot.readBitSet(8);
    if (incoming.get(0)) {
      struct.account = new Account();
      struct.account.read(iprot);
      struct.setAccountSet(true);
    }
    if (incoming.get(1)) {
      {
        // The ListHeader is built locally from the count just read, with element type fixed at 12,
        // because the tuple stream holds no list header.
        ListHeader list = new ListHeader((byte) 12, iprot.readI32());
        struct.batches = new ArrayList<Batch>(list.size);
        Batch batch;
        for (int i = 0; i < list.size; ++i) {
          batch = new Batch();
          batch.read(iprot);
          struct.batches.add(batch);
        }
      }
      struct.setBatchesSet(true);
    }
    if (incoming.get(2)) {
      {
        ListHeader list = new ListHeader((byte) 12, iprot.readI32());
        struct.records = new ArrayList<Record>(list.size);
        Record record;
        for (int i = 0; i < list.size; ++i) {
          record = new Record();
          record.read(iprot);
          struct.records.add(record);
        }
      }
      struct.setRecordsSet(true);
    }
    if (incoming.get(3)) {
      struct.responseMeta = new ResponseMeta();
      struct.responseMeta.read(iprot);
      struct.setResponseMetaSet(true);
    }
    if (incoming.get(4)) {
      struct.metadata = new Metadata();
      struct.metadata.read(iprot);
      struct.setMetadataSet(true);
    }
    if (incoming.get(5)) {
      struct.device = new Resolution();
      struct.device.read(iprot);
      struct.setDeviceSet(true);
    }
    if (incoming.get(6)) {
      struct.network = new Traffic();
      struct.network.read(iprot);
      struct.setNetworkSet(true);
    }
    if (incoming.get(7)) {
      {
        MapHeader map = new MapHeader((byte) 11, (byte) 8, iprot.readI32());
        // The same 2*size presizing as the tagged reader keeps the map from rehashing while it
        // fills.
        struct.counts = new HashMap<String, java.lang.Integer>(2 * map.size);
        String key;
        int value;
        for (int i = 0; i < map.size; ++i) {
          key = iprot.readString();
          value = iprot.readI32();
          struct.counts.put(key, value);
        }
      }
      struct.setCountsSet(true);
    }
  }
}
