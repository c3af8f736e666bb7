/*
 * Stand-in for the Umeng analytics SDK's local store (class ae): app.protocol's UploadScheduler asks
 * it, through g(), whether the store holds uploads back. This stand-in keeps nothing, so it never does.
 */
package com.umeng.analytics;

import android.content.Context;

public class ae {
    private static ae instance;

    public static synchronized ae a(Context context) {
        if (instance == null) {
            instance = new ae();
        }
        return instance;
    }

    public boolean g() {
        return false;
    }
}
