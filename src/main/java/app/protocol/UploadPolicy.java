/*
 * Holds one shared upload mode, updated through onConfigChanged, and derives from it the upload
 * period, the send interval and how a Request is trimmed before sending. Modes 0 to 3 stand for
 * none, 4, 8 and 24 hours. setPolicy is the only writer of the mode and drops values outside that
 * range.
 */
package app.protocol;

import android.content.Context;

import java.util.Arrays;

public class UploadPolicy implements ConfigListener {

    private static final int MODE_NONE = 0;
    private static final int MODE_4_HOURS = 1;
    private static final int MODE_8_HOURS = 2;
    private static final int MODE_24_HOURS = 3;

    /**
     * Computed in int arithmetic; the largest, 86,400,000, stays below Integer.MAX_VALUE.
     */
    private static final long FOUR_HOURS_MS = 4 * 60 * 60 * 1000;
    private static final long EIGHT_HOURS_MS = 8 * 60 * 60 * 1000;
    private static final long DAY_MS = 24 * 60 * 60 * 1000;

    private final long intervalMillis = 1 * 60 * 1000;

    private static UploadPolicy sInstance = null;
    private int policy = MODE_NONE;

    private UploadPolicy() {
    }

    /**
     * Config is read only when the instance is first created, and later calls ignore context.
     * onConfigChanged can change the mode afterwards.
     */
    public static synchronized UploadPolicy getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UploadPolicy();
            ConfigStore manager = ConfigStore.getInstance(context);
            ConfigSource source = manager.getConfig();
            int policyInt = source.getUploadMode(MODE_NONE);
            sInstance.setPolicy(policyInt);
        }
        return sInstance;
    }

    public long getPeriodMillis() {
        // MODE_NONE and any unmatched value leave the period at 0; MODE_8_HOURS gives 28,800,000.
        long period = 0;
        switch (policy) {
            case MODE_4_HOURS:
                period = FOUR_HOURS_MS;
                break;
            case MODE_8_HOURS:
                period = EIGHT_HOURS_MS;
                break;
            case MODE_24_HOURS:
                period = DAY_MS;
                break;
        }

        return period;
    }

    public Request applyPolicy(Context context, Request request) {

        Request modified;

        // The request is changed in place and the same object is returned; MODE_NONE passes it
        // through untouched.
        if (request == null) {
            modified = null;
        } else {
            if (this.policy == MODE_4_HOURS) {
                request.setBatches(null);
            } else if (this.policy == MODE_8_HOURS) {
                // Replace the records with a single sample record
                Record sample = createSample(context);
                // Arrays.asList gives a fixed-size list holding just the sample.
                request.setRecords(Arrays.asList(sample));
                request.setBatches(null);
            } else if (this.policy == MODE_24_HOURS) {
                request.setRecords(null);
                request.setBatches(null);
            }

            modified = request;
        }

        return modified;
    }

    public void setPolicy(int policy) {
        // Out-of-range input keeps the current mode; for example, 4 or -1 leave MODE_8_HOURS as it
        // was.
        if (policy >= MODE_NONE && policy <= MODE_24_HOURS) {
            this.policy = policy;
        }
    }

    @Override
    public void onConfigChanged(ConfigSource source) {
        int policyInt = source.getUploadMode(MODE_NONE);
        setPolicy(policyInt);
    }

    public long getSendInterval() {
        // Any active mode gives the same 300,000 ms, independent of the upload period.
        return this.policy == MODE_NONE ? 0 : 5 * 60 * 1000;
    }

    public Record createSample(Context context) {
        long now = System.currentTimeMillis();

        Record sample = new Record();
        sample.setName(DeviceIdentifier.getDeviceId(context));
        sample.setStartTime(now);
        // With now at 1,000,000, the sample spans 1,000,000 to 1,060,000 and has a duration of
        // 60,000.
        sample.setEndTime(now + this.intervalMillis);
        sample.setDuration(this.intervalMillis);

        return sample;
    }

    public boolean isEnabled() {
        return policy != MODE_NONE;
    }
}
