/*
 * Shows a short and a long MyToast in the application context. It then sleeps in real time and
 * idles the main looper to check that the short toast's view is detached by 3.5 s while the long
 * one's stays until 4.5 s.
 */
package com.ralnovel.wanshenma.ui.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.ralnovel.wanshenma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyToastTest {

	@Test
	public void aToastIsAddedOnceAndRemovedAfter3sShortOr4sLong() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		MyToast shortToast = MyToast.MakeText(context, "short", MyToast.LENGTH_SHORT);
		MyToast longToast = MyToast.MakeText(context, "long", MyToast.LENGTH_LONG);
		shortToast.show();
		longToast.show();
		longToast.show(); // ignored while shown: adding the view twice would throw
		// The message is read from the db_name view of the toast's layout.
		assertEquals("long", ((TextView) longToast.mToastView.findViewById(R.id.db_name)).getText().toString());
		assertNotNull(shortToast.mToastView.getParent());

		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shortToast.mToastView.getParent());
		assertNotNull(longToast.mToastView.getParent());

		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(longToast.mToastView.getParent());
	}
}
