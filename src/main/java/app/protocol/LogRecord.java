/*
 * A log line of a batch, with six object fields and four primitive ints. Object fields are present
 * when non-null, and the ints carry their own flags. validate requires all six objects.
 * LogRecordStandardScheme's read additionally requires the serialNum, tsSecs and length flags,
 * leaving level optional. The two factories hand out the tagged and positional schemes.
 */
package app.protocol;

/** A log line of a batch: where it comes from, what it says, and its serial number and time. */
public class LogRecord extends StructBase {
    static final String STRUCT_DESC = "LogRecord";
    static final FieldHeader NAME_FIELD_DESC = new FieldHeader(11, 1);
    /**
     * The eight non-int fields use type 11, including payload, which is written as binary. The
     * four ints use type 8.
     */
    static final FieldHeader TAG_FIELD_DESC = new FieldHeader(11, 2);
    static final FieldHeader MESSAGE_FIELD_DESC = new FieldHeader(11, 3);
    static final FieldHeader SERIAL_NUM_FIELD_DESC = new FieldHeader(8, 4);
    static final FieldHeader TS_SECS_FIELD_DESC = new FieldHeader(8, 5);
    static final FieldHeader LENGTH_FIELD_DESC = new FieldHeader(8, 6);
    static final FieldHeader PAYLOAD_FIELD_DESC = new FieldHeader(11, 7);
    static final FieldHeader HOST_FIELD_DESC = new FieldHeader(11, 8);
    static final FieldHeader SOURCE_FIELD_DESC = new FieldHeader(11, 9);
    static final FieldHeader LEVEL_FIELD_DESC = new FieldHeader(8, 10);

    public String name;
    public String tag;
    public String message;
    public int serialNum;
    public int tsSecs;
    public int length;
    public byte[] payload;
    public String host;
    public String source;
    public int level;
    /**
     * These four flags are raised by both schemes' reads; a tagged read without the first three
     * throws.
     */
    private boolean serialNumSet;
    private boolean tsSecsSet;
    private boolean lengthSet;
    private boolean levelSet;

    public LogRecord() {
        super(new LogRecordStandardSchemeFactory(), new LogRecordTupleSchemeFactory());
    }

    /**
     * For the object fields, passing false nulls the field and passing true does nothing.
     */
    public void setNameSet(boolean value) {
        if (!value) {
            name = null;
        }
    }

    public void setTagSet(boolean value) {
        if (!value) {
            tag = null;
        }
    }

    public void setMessageSet(boolean value) {
        if (!value) {
            message = null;
        }
    }

    public boolean hasSerialNum() {
        return serialNumSet;
    }

    public void setSerialNumSet(boolean value) {
        // Only the flag moves, and serialNum keeps its number.
        serialNumSet = value;
    }

    public boolean hasTsSecs() {
        return tsSecsSet;
    }

    public void setTsSecsSet(boolean value) {
        tsSecsSet = value;
    }

    public boolean hasLength() {
        return lengthSet;
    }

    public void setLengthSet(boolean value) {
        lengthSet = value;
    }

    public void setPayloadSet(boolean value) {
        if (!value) {
            payload = null;
        }
    }

    public void setHostSet(boolean value) {
        if (!value) {
            host = null;
        }
    }

    public void setSourceSet(boolean value) {
        if (!value) {
            source = null;
        }
    }

    public boolean hasLevel() {
        return levelSet;
    }

    /**
     * Clearing this flag stops the tagged and tuple writes from sending level at all.
     */
    public void setLevelSet(boolean value) {
        levelSet = value;
    }

    /** The tuple form writes every field but level, so none of the objects may be missing. */
    @Override
    public void validate() throws CodecException {
        // The two arrays are kept in the same order, so index i pairs each name with its value.
        String[] names = {"name", "tag", "message", "payload", "host", "source"};
        Object[] values = {name, tag, message, payload, host, source};
        // The first null in array order is the one reported. For example, with name set and tag
        // null, the message names 'tag', and later nulls go unmentioned.
        for (int i = 0; i < names.length; i++) {
            if (values[i] == null) {
                throw new CodecException("Required field '" + names[i] + "' was not present! Struct: LogRecord");
            }
        }
    }
}
