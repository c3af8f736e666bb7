/*
 * Encodes a Batch positionally with no field ids: id first, then a three-bit mask saying which of
 * batchItems, eventItems and otherEventItems follow, then each present list as a 32-bit count and
 * its items. read consumes the same sequence in the same order, so any change to the order or mask
 * width in write must be mirrored in read.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.BitSet;

class BatchTupleScheme extends TupleScheme {

    public void write(Protocol prot, Batch struct) throws CodecException {
        TupleProtocol oprot = (TupleProtocol) prot;
        // id is always written and has no bit in the mask, so read marks it set unconditionally.
        oprot.writeString(struct.id);
        // Bit 0 is batchItems, bit 1 eventItems, bit 2 otherEventItems; with only eventItems set,
        // the mask carries bit 1 alone and just that one list follows.
        BitSet optionals = new BitSet();
        if (struct.isSetBatchItems()) {
            optionals.set(0);
        }
        if (struct.isSetEventItems()) {
            optionals.set(1);
        }
        if (struct.isSetOtherEventItems()) {
            optionals.set(2);
        }
        oprot.writeBitSet(optionals, 3);
        if (struct.isSetBatchItems()) {
            {
                // Unlike the tagged scheme there is no list header on the wire, only the count, so
                // the element type is known from position alone.
                oprot.writeI32(struct.batchItems.size());
                for (BatchItem _iter10 : struct.batchItems) {
                    _iter10.write(oprot);
                }
            }
        }
        if (struct.isSetEventItems()) {
            {
                oprot.writeI32(struct.eventItems.size());
                for (EventItem _iter11 : struct.eventItems) {
                    _iter11.write(oprot);
                }
            }
        }
        if (struct.isSetOtherEventItems()) {
            {
                oprot.writeI32(struct.otherEventItems.size());
                for (EventItem _iter12 : struct.otherEventItems) {
                    _iter12.write(oprot);
                }
            }
        }
    }

    @Override
    public void write(Protocol prot, StructBase struct) throws CodecException {
        write(prot, (Batch) struct);
    }

    /**
     * Lists whose bit is clear are left untouched on the struct, keeping any earlier value and
     * flag.
     */
    public void read(Protocol iprot, Batch struct) throws CodecException {
        TupleProtocol iproti=(TupleProtocol) iprot;
        struct.id = iproti.readString();
        struct.setIdIsSet(true);
        // Width 3 must match the width passed to writeBitSet.
        BitSet incoming = iproti.readBitSet(3);
        if (incoming.get(0)) {
            {
                // The ListHeader is built locally from the count just read, with element type 12
                // fixed, only to size the loop and the ArrayList.
                ListHeader _list13 = new ListHeader((byte) 12,
                        iproti.readI32());
                struct.batchItems = new ArrayList<BatchItem>(_list13.size);
                BatchItem _elem14;
                for (int _i15 = 0; _i15 < _list13.size; ++_i15) {
                    _elem14 = new BatchItem();
                    _elem14.read(iproti);
                    struct.batchItems.add(_elem14);
                }
            }
            struct.setBatchItemsIsSet(true);
        }
        if (incoming.get(1)) {
            {
                ListHeader _list16 = new ListHeader((byte) 12,
                        iproti.readI32());
                struct.eventItems = new ArrayList<EventItem>(_list16.size);
                EventItem _elem17;
                for (int _i18 = 0; _i18 < _list16.size; ++_i18) {
                    _elem17 = new EventItem();
                    _elem17.read(iproti);
                    struct.eventItems.add(_elem17);
                }
            }
            struct.setEventItemsIsSet(true);
        }
        if (incoming.get(2)) {
            {
                ListHeader _list19 = new ListHeader((byte) 12,
                        iproti.readI32());
                struct.otherEventItems = new ArrayList<EventItem>(_list19.size);
                EventItem _elem20;
                for (int _i21 = 0; _i21 < _list19.size; ++_i21) {
                    _elem20 = new EventItem();
                    _elem20.read(iproti);
                    struct.otherEventItems.add(_elem20);
                }
            }
            struct.setOtherEventItemsIsSet(true);
        }
    }

    @Override
    public void read(Protocol iprot, StructBase struct) throws CodecException {
        read(iprot, (Batch) struct);
    }
}
