/*
 * Shows a message briefly, as a short-length Android toast on the given context.
 */
package com.ralnovel.framework.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	public static void ShowToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
