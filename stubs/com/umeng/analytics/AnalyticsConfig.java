/*
 * Stand-in for the Umeng analytics SDK's AnalyticsConfig: only the upload latent window (ms) that
 * app.protocol's UploadScheduler reads; 0 means none is set.
 */
package com.umeng.analytics;

public class AnalyticsConfig {
    public static int sLatentWindow = 0;
}
