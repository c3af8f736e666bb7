/*
 * Checks UploadScheduler.shouldUpload and the delay it picks. The interval and the latent window
 * come from default preferences through ConfigStore and reach the scheduler through
 * onConfigChanged. One static SessionState feeds every test, because the scheduler instance is
 * shared. Each test resets blocked and ANDROID_ID and then moves lastUpload. Expected delays come
 * from q.a called with the window and the device id.
 */
package app.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.q;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadSchedulerTest {
    /**
     * One day is 86 400 000 ms.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private static final String DEVICE = "device-10"; // its delay differs for each window below

    /** The session state of every test: the scheduler keeps the one it is first given. */
    private static final State STATE = new State();

    static class State implements SessionState {
        boolean blocked;
        long lastUpload;

        @Override
        public boolean isUploadBlocked() {
            return blocked;
        }

        @Override
        public long getLastUploadTime() {
            return lastUpload;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    private UploadScheduler scheduler;

    @Before
    public void setUp() {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        // STATE outlives each test, so blocked is reset here. getInstance is called every time,
        // yet the scheduler keeps the state it was first given.
        STATE.blocked = false;
        scheduler = UploadScheduler.getInstance(context, STATE);
    }

    /** The delay an upload past the interval gets, with the scheduler's current config. */
    private long delayPastInterval(long interval) {
        // The last upload is placed one second beyond the interval, which lands in the
        // past-the-interval branch.
        STATE.lastUpload = System.currentTimeMillis() - interval - 1000;
        assertTrue(scheduler.shouldUpload());
        return scheduler.getLastDelay();
    }

    @Test
    public void schedulerTakesIntervalAndWindowFromTheStoredConfig() {
        // Two days and a 5 s window; the expected delay below is therefore computed with 5000.
        preferences.edit().putLong(ConfigSource.UPLOAD_INTERVAL, 2 * DAY)
                .putInt(ConfigSource.LATENT_WINDOW, 5000).commit();
        scheduler.onConfigChanged(ConfigStore.getInstance(context).getConfig());

        assertEquals(q.a(5000, DEVICE), delayPastInterval(2 * DAY));
        // The elapsed time is 2 days plus the extra 1000 ms, with 100 ms allowed for time passing
        // during the test.
        assertEquals(2 * DAY + 1000, scheduler.getLastElapsed(), 100);
    }

    @Test
    public void shouldUploadBranches() {
        scheduler.onConfigChanged(ConfigStore.getInstance(context).getConfig()); // 15 days, 10 s
        long now = System.currentTimeMillis();

        // Being blocked wins even when the last upload was 20 days ago.
        STATE.blocked = true;
        STATE.lastUpload = now - 20 * DAY;
        assertFalse("blocked", scheduler.shouldUpload());
        STATE.blocked = false;
        assertTrue("past the interval", scheduler.shouldUpload());
        assertEquals(q.a(10 * 1000, DEVICE), scheduler.getLastDelay());
        // One day is under 1.5 days, so no upload. Two days lies between 1.5 and 15 days, so an
        // upload is allowed with zero delay.
        STATE.lastUpload = now - DAY;
        assertFalse("within 1.5 days", scheduler.shouldUpload());
        STATE.lastUpload = now - 2 * DAY;
        assertTrue("between", scheduler.shouldUpload());
        // Only past the full interval does the device-specific delay apply.
        assertEquals(0L, scheduler.getLastDelay());
    }

    @Test
    public void latentWindowFallsBackToAnalyticsConfigWithinRangeElseTenSeconds() {
        // A stored 5000 beats AnalyticsConfig. With nothing stored, 30 minutes is used as is,
        // while one millisecond more, or 0, falls back to 10 000.
        int[][] cases = { // stored window, AnalyticsConfig.sLatentWindow, window used
                {5000, 60_000, 5000},
                {0, 30 * 60 * 1000, 30 * 60 * 1000},
                {0, 30 * 60 * 1000 + 1, 10_000},
                {0, 0, 10_000}};
        // sLatentWindow is static and shared with other tests, so finally puts it back.
        int saved = AnalyticsConfig.sLatentWindow;
        try {
            for (int[] c : cases) {
                preferences.edit().putInt(ConfigSource.LATENT_WINDOW, c[0]).commit();
                AnalyticsConfig.sLatentWindow = c[1];
                scheduler.onConfigChanged(ConfigStore.getInstance(context).getConfig());
                // Fifteen days puts the last upload past the interval, the only branch whose delay
                // depends on the window.
                assertEquals(c[0] + "/" + c[1], q.a(c[2], DEVICE), delayPastInterval(15 * DAY));
            }
        } finally {
            AnalyticsConfig.sLatentWindow = saved;
        }
    }
}
