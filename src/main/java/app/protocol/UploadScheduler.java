/*
 * Decides whether an upload is due, based on the time since the last upload recorded in
 * SessionState and on an interval and latency taken from configuration. getInstance builds a
 * single process-wide instance lazily and applies the current ConfigStore config once; later
 * onConfigChanged calls update interval and latency. shouldUpload stores a delay and the elapsed
 * time, which callers read afterwards through getLastDelay and getLastElapsed.
 */
package app.protocol;

import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;

public class UploadScheduler implements ConfigListener {
    private static UploadScheduler instance = null;

    // default upload interval is 15 days
    private final long maxInterval = 15 * 3600 * 24 * 1000L;

    // Minimal upload interval is 1.5 day
    private final long minInterval = (long) (1.5 * 3600 * 24 * 1000L);

    // Maximal upload latent window is 30 minutes
    private final int maxLatency = 30 * 60 * 1000;

    // Default upload latent window is 10 seconds
    private final int defaultLatency = 10 * 1000;

    /**
     * Works out to 1,296,000,000 ms at construction, and is replaced as soon as getInstance
     * applies the config.
     */
    private long interval = maxInterval;

    /**
     * Starts at 10,000 ms and is reset by onConfigChanged, which getInstance calls right after
     * construction.
     */
    private int latency = defaultLatency;

    private Context context;

    private com.umeng.analytics.ae analyticsStore;

    private SessionState sessionState;

    /**
     * Both hold the values from the most recent shouldUpload call that returned true; a false
     * result leaves them unchanged.
     */
    private long lastDelay = 0L;
    private long lastElapsed = 0L;

    private UploadScheduler(Context context, SessionState sessionState) {
        this.context = context;
        this.analyticsStore = com.umeng.analytics.ae.a(context);
        this.sessionState = sessionState;
    }

    /**
     * Only the first call's context and sessionState are kept, and arguments to later calls are
     * ignored; synchronized prevents two instances from being created by concurrent first calls.
     */
    public static synchronized UploadScheduler getInstance(Context context,
                                                           SessionState sessionState) {
        if (instance == null) {
            instance = new UploadScheduler(context, sessionState);
            instance.onConfigChanged(ConfigStore.getInstance(context).getConfig());
        }
        return instance;
    }

    @Override
    public void onConfigChanged(ConfigSource config) {

        // maxInterval is passed as the argument, so the 15-day value remains the reference when
        // the config supplies no interval.
        interval = config.getUploadInterval(maxInterval);

        // 0 means no latent window is configured
        int latency =  config.getLatentWindow(0);
        // e.g. a config value of 0 with AnalyticsConfig.sLatentWindow 5000 gives latency 5000,
        // while sLatentWindow 3,600,000 exceeds maxLatency (1,800,000 ms) and gives the 10,000 ms
        // default. A nonzero configured value is used as given.
        if (latency == 0) {
            if (AnalyticsConfig.sLatentWindow > 0
                    && AnalyticsConfig.sLatentWindow <= maxLatency) {
                this.latency = AnalyticsConfig.sLatentWindow;
            } else {
                this.latency = defaultLatency; // default
            }
        } else {
            this.latency = latency;
        }

    }

    public boolean shouldUpload() {
        long now = System.currentTimeMillis();
        boolean is_upload = false;

        // When either condition holds, the method returns false before computing any time
        // difference, and lastDelay and lastElapsed keep their earlier values.
        if (this.analyticsStore.g() || sessionState.isUploadBlocked()) {
            return is_upload;
        }

        // Since last upload
        long elapsed = now - sessionState.getLastUploadTime();
        // Past the full interval, lastDelay comes from q.a given the latency and the device id;
        // e.g. with the 15-day default, 16 days elapsed returns true from this branch.
        if (elapsed > this.interval) {

            String deviceid = DeviceIdentifier.getDeviceId(context);
            lastDelay = com.umeng.analytics.q.a(
                    this.latency, deviceid);
            lastElapsed = elapsed;
            return true;
        }

        // Between minInterval and interval an upload is also due, but with zero delay: 2 days
        // elapsed returns true with lastDelay 0, while 1 day (under 129,600,000 ms) returns false.
        // The interval test runs first, so an interval configured below minInterval decides on its
        // own.
        if (elapsed <= minInterval) {
            return is_upload;
        }

        lastDelay = 0L;
        lastElapsed = elapsed;
        is_upload = true;
        return is_upload;
    }

    public long getLastDelay() {
        return lastDelay;
    }

    public long getLastElapsed() {
        return lastElapsed;
    }
}
