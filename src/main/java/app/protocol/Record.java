/*
 * Holds one usage record as public fields and hands a pair of scheme factories to StructBase. Set
 * state is kept two ways: private flags for the three long fields, and null checks for the name,
 * the two lists and traffic.
 */
package app.protocol;

import java.util.List;

/**
 * A usage record of a request: a name (UploadPolicy's sample puts the device id there), its start
 * and end times and duration (ms), and the sessions, locations and traffic within it.
 */
public class Record extends StructBase {
    static final String STRUCT_DESC = "Record";
    /**
     * Each descriptor pairs a type code with a field id, and the ids run 1 to 7 in declaration
     * order; 12 and 15 are the nested-struct and list codes the Request schemes use.
     */
    static final FieldHeader NAME_FIELD_DESC = new FieldHeader(11, 1);
    static final FieldHeader START_TIME_FIELD_DESC = new FieldHeader(10, 2);
    static final FieldHeader END_TIME_FIELD_DESC = new FieldHeader(10, 3);
    static final FieldHeader DURATION_FIELD_DESC = new FieldHeader(10, 4);
    static final FieldHeader SESSIONS_FIELD_DESC = new FieldHeader(15, 5);
    static final FieldHeader LOCATIONS_FIELD_DESC = new FieldHeader(15, 6);
    static final FieldHeader TRAFFIC_FIELD_DESC = new FieldHeader(12, 7);

    public String name;
    public long startTime;
    public long endTime;
    public long duration;
    public List<Session> sessions;
    public List<Location> locations;
    public Traffic traffic;
    /**
     * A long can't be null, so these flags are the only sign that startTime, endTime or duration
     * was given; a stored 0 alone can't tell.
     */
    private boolean startTimeIsSet;
    private boolean endTimeIsSet;
    private boolean durationIsSet;

    public Record() {
        super(new UsageRecordStandardSchemeFactory(), new UsageRecordTupleSchemeFactory());
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Each long setter also raises its flag, so a value of 0 set on purpose still counts as set.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
        startTimeIsSet = true;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        endTimeIsSet = true;
    }

    public void setDuration(long duration) {
        this.duration = duration;
        durationIsSet = true;
    }

    /**
     * Passing false clears the name, while passing true changes nothing, because name has no flag
     * and counts as set exactly when it is non-null.
     */
    public void setNameIsSet(boolean value) {
        if (!value) {
            name = null;
        }
    }

    public boolean isSetStartTime() {
        return startTimeIsSet;
    }

    /**
     * Clearing a flag leaves the stored long in place; only the flag changes.
     */
    public void setStartTimeIsSet(boolean value) {
        startTimeIsSet = value;
    }

    public boolean isSetEndTime() {
        return endTimeIsSet;
    }

    public void setEndTimeIsSet(boolean value) {
        endTimeIsSet = value;
    }

    public boolean isSetDuration() {
        return durationIsSet;
    }

    public void setDurationIsSet(boolean value) {
        durationIsSet = value;
    }

    public boolean isSetSessions() {
        return sessions != null;
    }

    /**
     * Sessions, locations and traffic follow the same null-based rule: false drops the value, and
     * true is a no-op.
     */
    public void setSessionsIsSet(boolean value) {
        if (!value) {
            sessions = null;
        }
    }

    public boolean isSetLocations() {
        return locations != null;
    }

    public void setLocationsIsSet(boolean value) {
        if (!value) {
            locations = null;
        }
    }

    public boolean isSetTraffic() {
        return traffic != null;
    }

    public void setTrafficIsSet(boolean value) {
        if (!value) {
            traffic = null;
        }
    }

    /**
     * Only a null name fails here; every other field may be absent.
     */
    @Override
    public void validate() throws CodecException {
        if (name == null) {
            throw new CodecException("Required field 'name' was not present! Struct: Record");
        }
    }
}
