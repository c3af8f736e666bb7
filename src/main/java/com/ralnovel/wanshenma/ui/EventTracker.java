/*
 * Forwards analytics calls to MobclickAgent behind a shared static enabled flag, which setEnabled
 * switches at runtime. Event, key-value event and pause/resume calls are dropped while the flag is
 * false, but onPageStart and onPageEnd always reach the SDK. The overloads without a Context
 * argument pass the static context field instead.
 */
package com.ralnovel.wanshenma.ui;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class EventTracker {
    
    static boolean enabled = true;
    
    static boolean debug = false;
    
    /**
     * Context handed to the SDK by the onEvent overloads that take none; it starts as null.
     */
    static Context context = null;

    public static void onEvent(Context context, String eventId) {
        if (enabled) {
            MobclickAgent.onEvent(context, eventId);
        }
    }

    public static void onEvent(Context context, String eventId, HashMap map) {
        if (enabled) {
            MobclickAgent.onEvent(context, eventId, map);
        }
    }

    public static void onEvent(String eventId) {
        if (enabled) {
            MobclickAgent.onEvent(context, eventId);
        }
    }

    public static void onEvent(String eventId, HashMap map) {
        if (enabled) {
            MobclickAgent.onEvent(context, eventId, map);
        }
    }

    /**
     * Starts a timed key-value event; passing the same eventId and label to onKVEventEnd closes
     * it.
     */
    public static void onKVEventBegin(Context context, String eventId, HashMap map, String label) {
        if (enabled) {
            MobclickAgent.onKVEventBegin(context, eventId, map, label);
        }
    }

    public static void onKVEventEnd(Context context, String eventId, String label) {
        if (enabled) {
            MobclickAgent.onKVEventEnd(context, eventId, label);
        }
    }

    /**
     * Unlike the other methods, page start and end calls do not check enabled.
     */
    public static void onPageEnd(String tag) {
        MobclickAgent.onPageEnd(tag);
    }

    public static void onPageStart(String tag) {
        MobclickAgent.onPageStart(tag);
    }

    public static void onPause(Context context) {
        if (enabled) {
            MobclickAgent.onPause(context);
        }
    }

    public static void onResume(Context context) {
        if (enabled) {
            MobclickAgent.onResume(context);
        }
    }

    public static void setDebug(boolean debug) {
        EventTracker.debug = debug;
    }

    public static void setEnabled(boolean enabled) {
        EventTracker.enabled = enabled;
    }
}
