/*
 * Handles a click on the update button. It plays sound index 1, installs the APK from the fixed
 * path Utils.WSM_PATH, where getDownLoadApk saves it, and then cancels the dialog.
 */
package com.ralnovel.wanshenma.ui.update;

import android.app.AlertDialog;
import android.content.Context;
import android.media.SoundPool;
import android.view.View;

import com.ralnovel.framework.utils.Utils;

import java.util.HashMap;

final class InstallClickListener implements View.OnClickListener {
    
    final Context context;
    
    final SoundPool soundPool;
    
    final HashMap params;
    
    final AlertDialog dialog;
    
    InstallClickListener(Context context, SoundPool soundPool, HashMap params, AlertDialog dialog) {
        this.context = context;
        this.soundPool = soundPool;
        this.params = params;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        Utils.playSound(context, soundPool, params, 1, 0);
        Utils.installAPK(context, Utils.WSM_PATH);
        dialog.cancel();
    }
}
