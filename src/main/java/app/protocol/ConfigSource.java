package app.protocol;

import android.content.SharedPreferences;

/** The upload settings the app stores (its default SharedPreferences), each with a fallback. */
public class ConfigSource {
    static final String UPLOAD_MODE = "upload_mode";
    static final String UPLOAD_INTERVAL = "upload_interval";
    static final String LATENT_WINDOW = "latent_window";

    private final SharedPreferences preferences;

    ConfigSource(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The upload mode, 0 to 3 (UploadPolicy). */
    public int getUploadMode(int defaultValue) {
        return preferences.getInt(UPLOAD_MODE, defaultValue);
    }

    /** The upload interval in ms (UploadScheduler). */
    public long getUploadInterval(long defaultValue) {
        return preferences.getLong(UPLOAD_INTERVAL, defaultValue);
    }

    /** The upload latent window in ms (UploadScheduler). */
    public int getLatentWindow(int defaultValue) {
        return preferences.getInt(LATENT_WINDOW, defaultValue);
    }
}
