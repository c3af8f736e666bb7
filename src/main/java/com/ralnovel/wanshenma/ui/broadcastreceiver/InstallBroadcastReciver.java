package com.ralnovel.wanshenma.ui.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralnovel.framework.utils.Utils;

import java.io.File;

/**
 * Custom cleanup receiver: after the app package is replaced, it removes the file at
 * Utils.WSM_PATH and clears the "downloadApk" flag.
 */
public class InstallBroadcastReciver extends BroadcastReceiver {
    private final String packageReplacedAction = "android.intent.action.PACKAGE_REPLACED";

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Any other action does nothing.
        if (packageReplacedAction.equals(intent.getAction())) {
            String filePath = Utils.WSM_PATH;
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
                // The flag is cleared only if the file existed, and it is cleared whatever
                // delete() returns.
                mSharedPreferences.edit().putBoolean("downloadApk",false).apply();
            }
        }
    }
}
