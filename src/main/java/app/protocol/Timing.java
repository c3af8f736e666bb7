/*
 * A codec struct of an i32 latency (type 8, field 1) and an i64 interval (type 10, field 2); each
 * has its own set flag, because a primitive can't be null.
 */
package app.protocol;

/** The latency window (ms) and the upload interval (ms) that the analytics server hands back. */
public class Timing extends StructBase {
    static final String STRUCT_DESC = "Timing";
    static final FieldHeader LATENCY_FIELD_DESC = new FieldHeader(8, 1);
    static final FieldHeader INTERVAL_FIELD_DESC = new FieldHeader(10, 2);

    public int latency;
    public long interval;
    private boolean latencyIsSet;
    private boolean intervalIsSet;

    public Timing() {
        super(new TimingSchemeFactory(), new TimingTupleSchemeFactory());
    }

    public boolean isSetLatency() {
        return latencyIsSet;
    }

    public void setLatencyIsSet(boolean value) {
        latencyIsSet = value;
    }

    public boolean isSetInterval() {
        return intervalIsSet;
    }

    public void setIntervalIsSet(boolean value) {
        intervalIsSet = value;
    }

    /**
     * There is nothing to check here: both fields are primitives, which validate can't tell apart
     * from unset.
     */
    @Override
    public void validate() {
    }
}
