/*
 * When a package-replaced broadcast arrives, deletes the file at Utils.WSM_PATH if it exists and
 * then sets the "downloadApk" flag in the default shared preferences to false.
 */
package com.ralnovel.wanshenma.ui.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralnovel.framework.utils.Utils;

import java.io.File;

public class InstallBroadcastReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
            File file = new File(Utils.WSM_PATH);
            if (file.exists()) {
                file.delete();
                // The flag is reset only when a file was found; with no file present the stored
                // preference keeps its value.
                mSharedPreferences.edit().putBoolean("downloadApk",false).apply();
            }
        }
    }
}
