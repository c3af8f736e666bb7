/*
 * A codec struct for a session: id is a string (type 11, field 1) and duration an i64 (type 10,
 * field 2); validate checks only id.
 */
package app.protocol;

/** A session: its id and duration. */
public class Session extends StructBase {
    static final String STRUCT_DESC = "Session";
    static final FieldHeader ID_FIELD_DESC = new FieldHeader(11, 1);
    static final FieldHeader DURATION_FIELD_DESC = new FieldHeader(10, 2);

    public String id;
    public long duration;
    private boolean durationIsSet;

    public Session() {
        // The method reference serves as the tuple SchemeFactory, so each getScheme call builds a
        // new SessionTupleScheme.
        super(new SessionSchemeFactory(), SessionTupleScheme::new);
    }

    /**
     * Passing true changes nothing; id counts as present whenever it is non-null.
     */
    public void setIdIsSet(boolean value) {
        if (!value) {
            id = null;
        }
    }

    public boolean isSetDuration() {
        return durationIsSet;
    }

    public void setDurationIsSet(boolean value) {
        durationIsSet = value;
    }

    @Override
    public void validate() throws CodecException {
        if (id == null) {
            throw new CodecException("Required field 'id' was not present! Struct: Session");
        }
    }
}
