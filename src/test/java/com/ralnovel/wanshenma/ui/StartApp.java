/*
 * Runs the Run test through JUnit, so that RobolectricTestRunner builds the Android environment
 * around it. It then prints each failure's trace and exits with 0 on success or 1 otherwise.
 */
package com.ralnovel.wanshenma.ui;

import static com.ralnovel.wanshenma.ui.AppFlow.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnovel.wanshenma.ui.swfplayer.AppEntry;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start command (README): starts SplashActivity under Robolectric as a launcher would, with the
 * stand-in server running, follows the activities the app starts as the system would (pressing
 * back in the game player), and prints what each screen shows, saving a picture of each under
 * target/screens/.
 */
public class StartApp {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Run.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * NATIVE graphics mode makes draw produce real pixels. The qualifiers fix a landscape 640 by
	 * 360 dp screen at mdpi, where one dp is one pixel, so a full-screen decor gives 640 by 360
	 * pixel pictures.
	 */
	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w640dp-h360dp-land-mdpi")
	public static class Run {
		@Test
		public void run() throws IOException {
			SplashActivity splash = AppFlow.launch().get();
			show("1-splash", splash);
			await(() -> shadowOf(splash).peekNextStartedActivity() != null);
			AppEntry player = AppFlow.follow(splash, AppEntry.class);
			show("2-player", player);
			System.out.println("(back pressed in the player)");
			AppFlow.press(player, KeyEvent.KEYCODE_BACK);
			BackActivity back = AppFlow.follow(player, BackActivity.class);
			show("3-back", back);
		}
	}

	static void show(String name, Activity activity) throws IOException {
		// One second of looper time lets posted work and animations settle before the view tree is
		// read and drawn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View decor = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
		describe(decor);
		// The bitmap takes the decor's laid-out size, and createBitmap throws if either side is
		// zero.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		// Creates target/screens, relative to the working directory, when it does not exist yet.
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   picture: " + file);
	}

	private static void describe(View view) {
		// Invisible or gone views are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   text: " + ((TextView) view).getText().toString().replace('\n', ' '));
		} else if (view.getId() != View.NO_ID && view.getId() > 0x7f000000 && !(view instanceof ViewGroup)) {
			System.out.println("   " + view.getResources().getResourceEntryName(view.getId())
					+ (view.isFocused() ? " (focused)" : ""));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				describe(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
