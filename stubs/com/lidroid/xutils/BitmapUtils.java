/*
 * Stand-in for xUtils 2's BitmapUtils: plain, own code written from the app's callers (not the
 * library's source). display shows the loading image at once, fetches the image with
 * HttpURLConnection on AsyncTask.THREAD_POOL_EXECUTOR, decodes it with BitmapFactory and, on the
 * main thread, sets it on the view or hands it to the callback. A null or empty uri, an answer
 * outside 2xx, an I/O error or bytes that do not decode show the failed image (or call
 * onLoadFailed). No cache: each call loads again.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtils {
    private final Context context;
    private final BitmapDisplayConfig config = new BitmapDisplayConfig();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        config.loadingImage = resId;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        config.loadFailedImage = resId;
        return this;
    }

    public void display(ImageView container, String uri) {
        display(container, uri, null);
    }

    public void display(final ImageView container, final String uri,
            final BitmapLoadCallBack<ImageView> callBack) {
        if (config.loadingImage != 0) {
            container.setImageResource(config.loadingImage);
        }
        if (uri == null || uri.isEmpty()) {
            failed(container, uri, callBack);
            return;
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            byte[] bytes = fetch(uri);
            final Bitmap bitmap =
                    bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            mainHandler.post(() -> {
                if (bitmap == null) {
                    failed(container, uri, callBack);
                } else if (callBack == null) {
                    container.setImageBitmap(bitmap);
                } else {
                    callBack.onLoading(container, uri, config, bytes.length, bytes.length);
                    callBack.onLoadCompleted(container, uri, bitmap, config, BitmapLoadFrom.URI);
                }
            });
        });
    }

    /** The body of a 2xx answer to a GET of uri, or null. */
    private static byte[] fetch(String uri) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
            try {
                if (connection.getResponseCode() / 100 != 2) {
                    return null;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        body.write(buffer, 0, n);
                    }
                }
                return body.toByteArray();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private void failed(ImageView container, String uri, BitmapLoadCallBack<ImageView> callBack) {
        Drawable drawable =
                config.loadFailedImage != 0 ? context.getDrawable(config.loadFailedImage) : null;
        if (callBack != null) {
            callBack.onLoadFailed(container, uri, drawable);
        } else if (drawable != null) {
            container.setImageDrawable(drawable);
        }
    }
}
