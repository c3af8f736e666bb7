package app.protocol;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Where the upload settings are kept: the app's default SharedPreferences, which Android holds once
 * per process, so a store is only a view on them and getInstance makes one for the context given.
 */
public class ConfigStore {
    private final Context context;

    private ConfigStore(Context context) {
        this.context = context;
    }

    public static ConfigStore getInstance(Context context) {
        return new ConfigStore(context);
    }

    public ConfigSource getConfig() {
        return new ConfigSource(PreferenceManager.getDefaultSharedPreferences(context));
    }
}
