/*
 * Checks that UploadPolicy takes its mode from the stored config or from setPolicy, and that
 * applyPolicy trims a Request according to that mode. Modes 0 to 3 map to periods of 0, 4, 8 and
 * 24 hours. Mode 0 is disabled and keeps the batches. Mode 2 swaps the records for one sample
 * named after ANDROID_ID, and mode 3 drops both batches and records.
 */
package app.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadPolicyTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void policyTakesItsModeFromTheStoredConfigAndTrimsARequest() throws Exception {
        // The mode is written to default preferences before the config is read, so onConfigChanged
        // receives mode 3.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(ConfigSource.UPLOAD_MODE, 3).commit();
        UploadPolicy policy = UploadPolicy.getInstance(context);
        policy.onConfigChanged(ConfigStore.getInstance(context).getConfig());

        // applyPolicy returns the trimmed request; with mode 3 neither batches nor records remain.
        Request request = policy.applyPolicy(context, CodecTest.fullRequest());
        assertEquals(24 * 3600 * 1000L, policy.getPeriodMillis());
        assertNull(request.batches);
        assertNull(request.records);
    }

    @Test
    public void eachModeSetsPeriodSendIntervalAndWhatIsDropped() {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        UploadPolicy policy = UploadPolicy.getInstance(context);
        long hour = 3600 * 1000L;
        long[] periods = {0, 4 * hour, 8 * hour, 24 * hour};
        for (int mode = 0; mode < 4; mode++) {
            String m = "mode " + mode;
            policy.setPolicy(mode);
            // Each round sets a valid mode and then 4, and the assertions pass only if the second
            // call leaves the first in place.
            policy.setPolicy(4); // out of range: ignored
            Request request = policy.applyPolicy(context, CodecTest.fullRequest());
            assertEquals(m, periods[mode], policy.getPeriodMillis());
            // Every mode above 0 sends at 300 000 ms, which is five minutes.
            assertEquals(m, mode == 0 ? 0 : 300_000, policy.getSendInterval());
            assertEquals(m, mode != 0, policy.isEnabled());
            assertEquals(m, mode == 0, request.batches != null);
            if (mode < 2) {
                // Modes 0 and 1 keep the original first record, which is named device-1 in
                // CodecTest.fullRequest().
                assertEquals(m, "device-1", request.records.get(0).name);
            } else if (mode == 2) {
                Record sample = request.records.get(0);
                assertEquals(1, request.records.size());
                assertEquals("device-7", sample.name);
                // The sample spans one minute, 60 000 ms both as endTime minus startTime and as
                // duration.
                assertEquals(60_000L, sample.endTime - sample.startTime);
                assertEquals(60_000L, sample.duration);
            } else {
                assertNull(m, request.records);
            }
        }
        // A null request yields null rather than an exception.
        assertNull(policy.applyPolicy(context, null));
    }
}
