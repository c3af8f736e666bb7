/*
 * Holds one batch of a request: an id, a list of log records and two lists of events. An object
 * field counts as present when it is non-null, and no separate flag is kept for it. validate
 * demands only the id, so any of the three lists may be null. Its two scheme factories supply the
 * tagged and positional encodings.
 */
package app.protocol;

import java.util.List;

/** A batch of a request: its id, its log records and two lists of events. */
public class Batch extends StructBase {
    static final String STRUCT_DESC = "Batch";
    /**
     * Ids 1 to 4 tell the fields apart in the tagged form. The id uses type 11, the type every
     * string field here is written with, and the three lists share type 15.
     */
    static final FieldHeader ID_FIELD_DESC = new FieldHeader(11, 1);
    static final FieldHeader BATCH_ITEMS_FIELD_DESC = new FieldHeader(15, 2);
    static final FieldHeader EVENT_ITEMS_FIELD_DESC = new FieldHeader(15, 3);
    static final FieldHeader OTHER_EVENT_ITEMS_FIELD_DESC = new FieldHeader(15, 4);

    public String id;
    public List<BatchItem> batchItems;
    public List<EventItem> eventItems;
    public List<EventItem> otherEventItems;

    public Batch() {
        super(new BatchSchemeFactory(), new BatchTupleSchemeFactory());
    }

    /**
     * Passing false clears id, while passing true changes nothing, because presence is simply id
     * being non-null.
     */
    public void setIdIsSet(boolean value) {
        if (!value) {
            id = null;
        }
    }

    public boolean isSetBatchItems() {
        return batchItems != null;
    }

    public void setBatchItemsIsSet(boolean value) {
        if (!value) {
            batchItems = null;
        }
    }

    public boolean isSetEventItems() {
        return eventItems != null;
    }

    public void setEventItemsIsSet(boolean value) {
        if (!value) {
            eventItems = null;
        }
    }

    public boolean isSetOtherEventItems() {
        return otherEventItems != null;
    }

    public void setOtherEventItemsIsSet(boolean value) {
        if (!value) {
            otherEventItems = null;
        }
    }

    @Override
    public void validate() throws CodecException {
        // Only id is checked here, and a batch with null lists still passes.
        if (id == null) {
            throw new CodecException("Required field 'id' was not present! Struct: Batch");
        }
    }
}
