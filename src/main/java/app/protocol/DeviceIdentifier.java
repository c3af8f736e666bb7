/*
 * Reads the device's ANDROID_ID from secure settings through the context's content resolver.
 */
package app.protocol;

import android.content.Context;
import android.provider.Settings;

class DeviceIdentifier {

    /** The device's id: Android's ANDROID_ID. */
    static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
