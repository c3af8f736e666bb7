package com.ralnovel.wanshenma.ui.update;

import android.content.Context;
import android.content.DialogInterface;
import android.media.SoundPool;
import android.view.KeyEvent;

import com.ralnovel.framework.utils.Utils;

import java.util.HashMap;

/**
 * The back key closes the update prompt as Cancel does, with Cancel's sound; the dialog's own
 * handling then cancels it. Other keys go on to the focused button.
 */
final class DialogKeyListener implements DialogInterface.OnKeyListener {
    
    final Context context;
    
    final SoundPool soundPool;
    
    final HashMap params;
    
    DialogKeyListener(Context context, SoundPool soundPool, HashMap params) {
        this.context = context;
        this.soundPool = soundPool;
        this.params = params;
    }
    
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Utils.playSound(context, soundPool, params, 1, 0);
        }
        return false;
    }
}
