package com.ralnovel.wanshenma.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.ralnovel.wanshenma.ui.swfplayer.AppEntry;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app as the system would under Robolectric, against the stand-in server: starts
 * activities as they ask, presses keys, and lets time pass.
 */
final class AppFlow {

	/** Lets time pass on the main thread (and real time for background work) until done holds. */
	static void await(BooleanSupplier done) {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out");
	}

	/** Starts SplashActivity as a launcher would, with the stand-in server running. */
	static ActivityController<SplashActivity> launch() throws IOException {
		StubServer.start();
		ShadowInstrumentation.getInstrumentation().setInTouchMode(false); // a TV has no touch screen
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(SplashActivity.class, intent).setup();
	}

	/** Builds the activity that from started last, as the system would. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The splash, the player once the splash starts it, and the back screen once it is left. */
	static BackActivity toBackScreen() throws IOException {
		SplashActivity splash = launch().get();
		await(() -> shadowOf(splash).peekNextStartedActivity() != null);
		AppEntry player = follow(splash, AppEntry.class);
		press(player, KeyEvent.KEYCODE_BACK);
		return follow(player, BackActivity.class);
	}

	/** A key press on the view that has focus (Robolectric's activity learns it from the host). */
	static void press(Activity activity, int keyCode) {
		shadowOf(activity).setCurrentFocus(activity.getWindow().getDecorView().findFocus());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}
}
