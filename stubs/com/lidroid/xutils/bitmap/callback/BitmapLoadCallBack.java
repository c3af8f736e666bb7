/*
 * Stand-in for xUtils 2's bitmap.callback.BitmapLoadCallBack: plain, own code written from the
 * app's callers (not the library's source). BitmapUtils.display calls it on the main thread:
 * onLoading once the bytes have arrived, then onLoadCompleted, or onLoadFailed.
 */
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public abstract class BitmapLoadCallBack<T extends View> {
    public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap,
            BitmapDisplayConfig config, BitmapLoadFrom from);

    /** Shows the failed image (null when none is configured) on an ImageView container. */
    public void onLoadFailed(T container, String uri, Drawable drawable) {
        if (container instanceof ImageView && drawable != null) {
            ((ImageView) container).setImageDrawable(drawable);
        }
    }

    public void onLoading(T container, String uri, BitmapDisplayConfig config, long total,
            long current) {
    }
}
