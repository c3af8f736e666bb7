/*
 * Robolectric tests of the splash screen: each launches SplashActivity, waits on the looper for
 * its outcome, and checks the stored games, the intent it starts, its toasts, or that it starts
 * nothing. serve writes a game list to a new temporary folder and points the stubs.dir property
 * there, so it must run before the launch it is meant for. The @After method then restores the
 * value saved in stubsDir.
 */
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
import com.lidroid.xutils.db.sqlite.Selector;
import com.ralnovel.framework.GameBean;
import com.ralnovel.framework.utils.Utils;
import com.ralnovel.wanshenma.R;
import com.ralnovel.wanshenma.ui.dbview.AllGame;
import com.ralnovel.wanshenma.ui.dbview.PlayedGame;
import com.ralnovel.wanshenma.ui.swfplayer.AppEntry;
import com.ralnovel.wanshenma.ui.utils.DbHelp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	/**
	 * Captured when the test object is built, before serve can change the property; it is "stubs"
	 * when the property is unset.
	 */
	private final String stubsDir = System.getProperty("stubs.dir", "stubs");

	@Before
	public void noUpdateCheck() {
		// These tests run with the flag false, while UpdateTest sets it true to drive the update
		// download.
		Utils.updateBool = false;
	}

	@Test
	public void splashStoresTheGamesAndStartsThePlayerWithThePlayedOne() throws Exception {
		SplashActivity splash = AppFlow.launch().get();
		// peekNextStartedActivity leaves the intent queued, so the same intent is read again below
		// and then followed.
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
		// With the server stopped and no active network, exactly two toasts are expected:
		// network_is_not_ok, then comm_network_error_alert, which the await waits for as the
		// latest.
		StubServer.stop();
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication()
				.getSystemService(ConnectivityManager.class);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		String serverDown = splash.getString(R.string.comm_network_error_alert);
		await(() -> serverDown.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.showedToast(splash.getString(R.string.network_is_not_ok)));
		// Five seconds of main-looper time lets any start delayed by up to that long run, so a
		// null here means none was queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(splash).peekNextStartedActivity());
	}

	@Test
	public void backOnTheSplashCancelsThePendingLaunch() throws Exception {
		SplashActivity splash = AppFlow.launch().get();
		// The first case waits until elapsedTime turns nonzero and then presses back. The second
		// presses back at once and only then waits. In neither case may anything start within five
		// more seconds of looper time.
		await(() -> splash.elapsedTime != 0);
		AppFlow.press(splash, KeyEvent.KEYCODE_BACK);
		assertTrue(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(splash).peekNextStartedActivity());

		SplashActivity early = AppFlow.launch().get(); // back before the game list came
		AppFlow.press(early, KeyEvent.KEYCODE_BACK);
		await(() -> early.elapsedTime != 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(early).peekNextStartedActivity());
	}

	/** Has the stand-in server answer this game list. */
	private static void serve(String games) throws Exception {
		File dir = Files.createTempDirectory("stubs").toFile();
		new File(dir, "data").mkdir();
		Files.write(new File(dir, "data/games.json").toPath(), games.getBytes(StandardCharsets.UTF_8));
		System.setProperty("stubs.dir", dir.getPath());
	}

	@After
	public void serveTheGivenData() {
		System.setProperty("stubs.dir", stubsDir);
	}

	@Test
	public void aGameListWithoutAGameToPlayToastsAndStartsNothing() throws Exception {
		// Two lists count as having no game to play: an empty one, and one whose only entry has
		// just an id. Each must end in the error toast and start nothing.
		for (String list : new String[] {"[]", "[{\"id\": \"1\"}]"}) {
			serve("{\"rootURL\": \"r/\", \"gameList\": " + list + "}");
			// Cleared each round so the await cannot match the toast left by the previous round.
			ShadowToast.reset();
			SplashActivity splash = AppFlow.launch().get();
			String failed = splash.getString(R.string.comm_network_error_alert);
			await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			assertNull(shadowOf(splash).peekNextStartedActivity());
		}
	}

	@Test
	public void eachGameIsStoredWithItsOwnDataAndAStoredOneTakesItsNewTitle() throws Exception {
		serve("{\"rootURL\": \"r/\", \"gameList\": ["
				+ "{\"title\": \"One\", \"id\": \"1\", \"gameFormat\": \"flash\", \"gameMeta\": {\"swf\": \"1.swf\", \"setting\": \"1.xml\"}},"
				+ "{\"title\": \"Two\", \"id\": \"2\", \"gameFormat\": \"html5\", \"gameMeta\": {}}]}");
		SplashActivity splash = AppFlow.launch().get();
		await(() -> shadowOf(splash).peekNextStartedActivity() != null);
		DbUtils db = DbHelp.createDb(splash);
		// Index 1 holds game "2", so entries are stored in list order, and its swf and setting
		// stay null rather than taking game one's values.
		AllGame two = (AllGame) DbHelp.getAllGameList(db).get(1);
		assertEquals("2", two.getGameId());
		assertNull(two.getSwf());
		assertNull(two.getSetting());

		GameBean game = new GameBean();
		game.id = "1";
		game.title = "One";
		// Saving the played game, then saving it to both tables under a new title, must update in
		// place: one played row for gameId "1", and both tables carrying "One v2".
		DbHelp.savePlayedGame(db, game);
		game.title = "One v2";
		DbHelp.SaveAllGame(db, game);
		DbHelp.savePlayedGame(db, game);
		assertEquals("One v2", ((AllGame) DbHelp.getAllGameList(db).get(0)).getTitle());
		List played = db.findAll(Selector.from(PlayedGame.class).where("gameId", "=", "1"));
		assertEquals(1, played.size());
		assertEquals("One v2", ((PlayedGame) played.get(0)).getTitle());
	}
}
