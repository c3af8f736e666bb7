/*
 * Reads and writes a Batch as tagged fields. read loops over field headers until one with type 0
 * arrives, storing id (field 1, string) and three item lists (fields 2 to 4). write emits the same
 * ids through the Batch descriptors and then a stop marker. Items inside the lists are handled by
 * each BatchItem or EventItem's own read and write, so this class only frames the lists. Both
 * directions call struct.validate(): read after the end marker, and write before anything is
 * emitted.
 */
package app.protocol;

import java.util.ArrayList;

class BatchStandardScheme extends StandardScheme {

    /**
     * Fills the struct in place; fields absent from the input keep their previous value and set
     * flag.
     */
    public void read(Protocol iprot, Batch struct) throws CodecException {
        iprot.readStructBegin();
        FieldHeader schemeField;
        ListHeader listHeader;
        for (; ; ) {
            schemeField = iprot.readFieldBegin();
            // Type 0 ends the loop before readFieldEnd, so no end call is paired with the stop
            // header.
            if (schemeField.type == 0) {
                break;
            }
            // An unknown id, or a known id with an unexpected type, goes to SchemeUtil.skip
            // instead of being stored; a repeated id overwrites the earlier value.
            switch (schemeField.id) {
                case 1:
                    if (schemeField.type == 11) {
                        struct.id = iprot.readString();
                        struct.setIdIsSet(true);
                    } else {
                        SchemeUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    // Type 15 is the tag opened with readListBegin, and its size sets how many
                    // BatchItem elements follow.
                    if (schemeField.type == 15) {
                        listHeader = iprot.readListBegin();
                        // The list is replaced, not appended to. A negative size is refused by
                        // readListBegin with a CodecException.
                        struct.batchItems = new ArrayList<BatchItem>(listHeader.size);
                        BatchItem _elem0;
                        // Each element is a new BatchItem reading itself from the same protocol,
                        // so exactly listHeader.size items must follow in sequence.
                        for (int _i1 = 0; _i1 < listHeader.size; ++_i1) {
                            _elem0 = new BatchItem();
                            _elem0.read(iprot);
                            struct.batchItems.add(_elem0);
                        }
                        iprot.readListEnd();
                        struct.setBatchItemsIsSet(true);
                    } else {
                        SchemeUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 15) {
                        listHeader = iprot.readListBegin();
                        // Same framing as field 2; fields 3 and 4 both hold EventItem elements and
                        // differ only in the target list.
                        struct.eventItems = new ArrayList<EventItem>(listHeader.size);
                        EventItem _elem0;
                        for (int _i1 = 0; _i1 < listHeader.size; ++_i1) {
                            _elem0 = new EventItem();
                            _elem0.read(iprot);
                            struct.eventItems.add(_elem0);
                        }
                        iprot.readListEnd();
                        struct.setEventItemsIsSet(true);
                    } else {
                        SchemeUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == 15) {
                        listHeader = iprot.readListBegin();
                        struct.otherEventItems = new ArrayList<EventItem>(listHeader.size);
                        EventItem _elem0;
                        for (int _i1 = 0; _i1 < listHeader.size; ++_i1) {
                            _elem0 = new EventItem();
                            _elem0.read(iprot);
                            struct.otherEventItems.add(_elem0);
                        }
                        iprot.readListEnd();
                        struct.setOtherEventItemsIsSet(true);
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
        // validate sees the struct only after every field and the end marker have been read.
        struct.validate();
    }

    @Override
    public void read(Protocol iprot, StructBase struct) throws CodecException {
        // Routes the generic entry point to the typed read; a struct that is not a Batch fails
        // with ClassCastException.
        read(iprot, (Batch) struct);
    }

    public void write(Protocol oprot, Batch struct) throws CodecException {
        // If validate throws, this method has not yet emitted anything.
        struct.validate();
        oprot.writeStructBegin(Batch.STRUCT_DESC);
        // id needs only to be non-null, while each list below needs both a non-null value and its
        // set flag.
        if (struct.id != null) {
            oprot.writeFieldBegin(Batch.ID_FIELD_DESC);
            oprot.writeString(struct.id);
            oprot.writeFieldEnd();
        }
        if (struct.batchItems != null && struct.isSetBatchItems()) {
            oprot.writeFieldBegin(Batch.BATCH_ITEMS_FIELD_DESC);
            // Element type 12 and the current size go in the header; an empty list is still
            // written as a header with size 0 and no elements.
            oprot.writeListBegin(new ListHeader((byte) 12,
                    struct.batchItems.size()));
            for (BatchItem _iter3 : struct.batchItems) {
                _iter3.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (struct.eventItems != null && struct.isSetEventItems()) {
            oprot.writeFieldBegin(Batch.EVENT_ITEMS_FIELD_DESC);
            oprot.writeListBegin(new ListHeader((byte) 12,
                    struct.eventItems.size()));
            for (EventItem _iter4 : struct.eventItems) {
                _iter4.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (struct.otherEventItems != null && struct.isSetOtherEventItems()) {
            oprot.writeFieldBegin(Batch.OTHER_EVENT_ITEMS_FIELD_DESC);
            oprot.writeListBegin(new ListHeader((byte) 12,
                    struct.otherEventItems.size()));
            for (EventItem _iter5 : struct.otherEventItems) {
                _iter5.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public void write(Protocol oprot, StructBase struct) throws CodecException {
        write(oprot, (Batch) struct);
    }

}
