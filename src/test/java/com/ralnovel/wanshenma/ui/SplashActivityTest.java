package com.ralnovel.wanshenma.ui;

import static com.ralnovel.wanshenma.ui.AppFlow.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.ralnovel.framework.utils.Utils;
import com.ralnovel.wanshenma.R;
import com.ralnovel.wanshenma.ui.dbview.PlayedGame;
import com.ralnovel.wanshenma.ui.swfplayer.AppEntry;
import com.ralnovel.wanshenma.ui.utils.DbHelp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Before
	public void noUpdateCheck() {
		Utils.updateBool = false;
	}

	@Test
	public void splashStoresTheGamesAndStartsThePlayerWithThePlayedOne() throws Exception {
		SplashActivity splash = AppFlow.launch().get();
		await(() -> shadowOf(splash).peekNextStartedActivity() != null);

		DbUtils db = DbHelp.createDb(splash);
		assertEquals(8, DbHelp.getAllGameList(db).size());
		List played = DbHelp.getPlayedGameList(db);
		assertEquals(1, played.size());
		PlayedGame game = (PlayedGame) played.get(0);
		String rootUrl = PreferenceManager.getDefaultSharedPreferences(splash).getString("rootURL", null);
		Intent intent = shadowOf(splash).peekNextStartedActivity();
		assertEquals("com.ralnovel.swfplayer://" + rootUrl + game.getSetting(), intent.getDataString());
		assertEquals(game.getTitle(), intent.getStringExtra("title"));
		assertTrue(splash.isFinishing());

		AppEntry player = AppFlow.follow(splash, AppEntry.class);
		AppFlow.press(player, KeyEvent.KEYCODE_BACK);
		BackActivity back = AppFlow.follow(player, BackActivity.class);
		assertEquals("1/8", ((TextView) back.findViewById(R.id.gameCount)).getText().toString());
	}

	@Test
	public void offlineAndWithTheServerDownTheSplashToastsAndStartsNothing() {
		StubServer.stop();
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication()
				.getSystemService(ConnectivityManager.class);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		String serverDown = splash.getString(R.string.comm_network_error_alert);
		await(() -> serverDown.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.showedToast(splash.getString(R.string.network_is_not_ok)));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(splash).peekNextStartedActivity());
	}

	@Test
	public void backOnTheSplashCancelsThePendingLaunch() throws Exception {
		SplashActivity splash = AppFlow.launch().get();
		await(() -> splash.elapsedTime != 0);
		AppFlow.press(splash, KeyEvent.KEYCODE_BACK);
		assertTrue(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(splash).peekNextStartedActivity());
	}
}
