/*
 * Handles focus on the update dialog's cancel button. When the button gains focus, it plays sound
 * index 2 and slides the highlight image to a spot past the install button. It shares lastOffset
 * and targetOffset with InstallFocusListener through UpdateDialog, so each slide starts where the
 * previous one ended.
 */
package com.ralnovel.wanshenma.ui.update;

import android.content.Context;
import android.media.SoundPool;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ralnovel.framework.utils.Utils;
import com.ralnovel.wanshenma.R;

import java.util.HashMap;

final class CancelFocusListener implements View.OnFocusChangeListener {
    
    final Context context;
    
    final SoundPool soundPool;
    
    final HashMap params;
    
    final Button button;
    
    final ImageView image;
    
    CancelFocusListener(Context context, SoundPool soundPool, HashMap params, Button button, ImageView image) {
        this.context = context;
        this.soundPool = soundPool;
        this.params = params;
        this.button = button;
        this.image = image;
    }
    
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // This tests view.hasFocus() rather than the hasFocus argument; losing focus does nothing.
        if (view.hasFocus()) {
            Utils.playSound(context, soundPool, params, 2, 0);
            // The target is the install button's width plus a scaled dimension: a 200 px button
            // and a dip2px result of 20 give 220.
            UpdateDialog.targetOffset = button.getWidth() + Utils.dip2px(context, context.getResources().getDimension(R.dimen.download_tips_cancel_offset));
            UpdateDialog.slideImage(image, UpdateDialog.lastOffset, UpdateDialog.targetOffset);
            UpdateDialog.lastOffset = UpdateDialog.targetOffset;
        }
    }

}
