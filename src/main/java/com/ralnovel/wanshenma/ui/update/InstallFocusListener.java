/*
 * Handles focus on the update button. When the button gains focus, it plays sound index 2 and
 * slides the highlight image to a fixed configured offset. It then stores that offset in
 * UpdateDialog.lastOffset, so the next slide by either focus listener starts here.
 */
package com.ralnovel.wanshenma.ui.update;

import android.content.Context;
import android.media.SoundPool;
import android.view.View;
import android.widget.ImageView;

import com.ralnovel.framework.utils.Utils;
import com.ralnovel.wanshenma.R;

import java.util.HashMap;

final class InstallFocusListener implements View.OnFocusChangeListener {
    
    final Context context;
    
    final SoundPool soundPool;
    
    final HashMap params;
    
    final ImageView image;
    
    InstallFocusListener(Context context, SoundPool soundPool, HashMap params, ImageView image) {
        this.context = context;
        this.soundPool = soundPool;
        this.params = params;
        this.image = image;
    }
    
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view.hasFocus()) {
            Utils.playSound(context, soundPool, params, 2, 0);
            // Unlike the cancel target, this one ignores button width and depends only on the
            // download_tips_update_offset dimension.
            UpdateDialog.targetOffset = Utils.dip2px(context, context.getResources().getDimension(R.dimen.download_tips_update_offset));
            UpdateDialog.slideImage(image, UpdateDialog.lastOffset, UpdateDialog.targetOffset);
            UpdateDialog.lastOffset = UpdateDialog.targetOffset;
        }
    }
    
}
