/*
 * Stand-in for xUtils 2's bitmap.callback.BitmapLoadFrom: plain, own code written from the app's
 * callers (not the library's source). Where a bitmap came from; BitmapUtils keeps no cache, so
 * always from its URI.
 */
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
    URI
}
