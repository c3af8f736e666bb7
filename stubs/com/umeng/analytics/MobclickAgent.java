/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent: the served versions lack members the app
 * calls. It sends nothing anywhere; it logs each call it is given (logcat tag "MobclickAgent").
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    /**
     * In the Umeng SDK, openActivityDurationTrack(false) turns off automatic per-activity page
     * timing so that onPageStart and onPageEnd record pages instead; in this stub the flag is only
     * logged and has no effect on the other calls.
     */
    public static void openActivityDurationTrack(boolean track) {
        Log.i(TAG, "openActivityDurationTrack " + track);
    }

    public static void updateOnlineConfig(Context context) {
        Log.i(TAG, "updateOnlineConfig");
    }

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "setDebugMode " + debug);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map map) {
        Log.i(TAG, "onEvent " + eventId + " " + map);
    }

    public static void onEventValue(Context context, String eventId, Map map, int value) {
        Log.i(TAG, "onEventValue " + eventId + " " + map + " " + value);
    }

    public static void onKVEventBegin(Context context, String eventId, Map map, String label) {
        Log.i(TAG, "onKVEventBegin " + eventId + " " + map + " " + label);
    }

    public static void onKVEventEnd(Context context, String eventId, String label) {
        Log.i(TAG, "onKVEventEnd " + eventId + " " + label);
    }

    public static void onPageStart(String page) {
        Log.i(TAG, "onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.i(TAG, "onPageEnd " + page);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getSimpleName());
    }
}
