/*
 * An analytics event holding a long, a required string and an optional second string. longValue is
 * primitive, so its presence lives in a flag. The strings count as present when non-null. validate
 * demands stringValue, and the tagged read additionally demands the longValue flag.
 */
package app.protocol;

/** An analytics event: a number, a text and an optional second text. */
public class Event extends StructBase {
    static final String STRUCT_DESC = "Event";
    static final FieldHeader LONG_VALUE_FIELD_DESC = new FieldHeader(10, 1);
    static final FieldHeader STRING_VALUE_FIELD_DESC = new FieldHeader(11, 2);
    static final FieldHeader OPTIONAL_VALUE_FIELD_DESC = new FieldHeader(11, 3);

    public long longValue;
    public String stringValue;
    public String optionalValue;
    /**
     * This flag is raised by both read schemes after they read longValue; EventTaggedScheme fails
     * without it.
     */
    private boolean longValueIsSet;

    public Event() {
        super(new EventSchemeFactory(), EventTupleScheme::new);
    }

    public boolean isSetLongValue() {
        return longValueIsSet;
    }

    /**
     * Only the flag moves, and longValue keeps its number either way.
     */
    public void setLongValueIsSet(boolean value) {
        longValueIsSet = value;
    }

    /**
     * Passing false nulls stringValue, which makes validate fail until it is set again.
     */
    public void setStringValueIsSet(boolean value) {
        if (!value) {
            stringValue = null;
        }
    }

    public boolean isSetOptionalValue() {
        return optionalValue != null;
    }

    public void setOptionalValueIsSet(boolean value) {
        if (!value) {
            optionalValue = null;
        }
    }

    @Override
    public void validate() throws CodecException {
        // longValue is not checked here, because a primitive has no null to test.
        if (stringValue == null) {
            throw new CodecException("Required field 'stringValue' was not present! Struct: Event");
        }
    }
}
