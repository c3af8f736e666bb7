/*
 * Stand-in for the Umeng analytics SDK's class q: a(latency, deviceId) spreads uploads over the
 * latent window, a delay in 0..latency-1 ms fixed by the device id (0 without one).
 */
package com.umeng.analytics;

public class q {
    public static long a(int latency, String deviceId) {
        if (latency <= 0 || deviceId == null) {
            return 0L;
        }
        return Math.floorMod(deviceId.hashCode(), latency);
    }
}
