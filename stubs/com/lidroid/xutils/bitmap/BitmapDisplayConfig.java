/*
 * Stand-in for xUtils 2's bitmap.BitmapDisplayConfig: plain, own code written from the app's
 * callers (not the library's source). The images BitmapUtils shows while loading and on failure;
 * BitmapUtils hands it to BitmapLoadCallBack.
 */
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
    /** Drawable resource shown while an image loads, 0 for none. */
    public int loadingImage;
    /** Drawable resource shown when an image fails to load, 0 for none. */
    public int loadFailedImage;
}
