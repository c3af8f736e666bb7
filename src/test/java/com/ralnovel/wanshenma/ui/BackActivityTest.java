/*
 * Drives BackActivity, the screen reached by leaving the player, under Robolectric with the
 * StubServer. Each test arrives through AppFlow.toBackScreen and changes stored data, either
 * played games in the database or user fields in default preferences. It then rebuilds the
 * activity from the same Intent to see what it shows. The tests cover the played/total counter and
 * the VIP badge, a random game start, QR login polling for a scan, a stored user with the newest
 * games, left-key avatar toggling and a double back press to exit.
 */
package com.ralnovel.wanshenma.ui;

import static com.ralnovel.wanshenma.ui.AppFlow.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.ralnovel.framework.GameBean;
import com.ralnovel.framework.http.SvrInfo;
import com.ralnovel.framework.utils.Utils;
import com.ralnovel.wanshenma.R;
import com.ralnovel.wanshenma.ui.dbview.AllGame;
import com.ralnovel.wanshenma.ui.dbview.PlayedGame;
import com.ralnovel.wanshenma.ui.swfplayer.AppEntry;
import com.ralnovel.wanshenma.ui.utils.DbHelp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BackActivityTest {

	@Before
	public void noUpdateCheck() {
		// The exit test expects updateBool to be true after the second back press, so it is
		// cleared here so that only that press can set it.
		Utils.updateBool = false;
	}

	private static String text(BackActivity back, int id) {
		return ((TextView) back.findViewById(id)).getText().toString();
	}

	private static int visibility(BackActivity back, int id) {
		return back.findViewById(id).getVisibility();
	}

	/**
	 * Searches depth-first for a visible TextView with exactly this text; an invisible parent
	 * stops the search for its whole subtree.
	 */
	private static boolean showsText(View view, String word) {
		if (view.getVisibility() != View.VISIBLE) return false;
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(word)) return true;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (showsText(((ViewGroup) view).getChildAt(i), word)) return true;
		}
		return false;
	}

	/** The back screen again, as the player starts it, over what is stored now. */
	private static BackActivity restart(BackActivity back) {
		// Reuses the player's Intent, so the new instance reads the database and preferences as
		// the test left them.
		return Robolectric.buildActivity(BackActivity.class, back.getIntent()).setup().get();
	}

	private static void play(BackActivity back, String... ids) throws InterruptedException {
		// Each id becomes a played game titled "Game " plus the id. The 2 ms sleep keeps start
		// times distinct, so ordering by start time is stable.
		DbUtils db = DbHelp.createDb(back);
		for (String id : ids) {
			GameBean game = new GameBean();
			game.id = id;
			game.title = "Game " + id;
			game.setting = id + "/setting.xml";
			game.swf = "swf/" + id + ".swf";
			DbHelp.savePlayedGame(db, game);
			Thread.sleep(2); // each its own start time
		}
	}

	private static void logIn(BackActivity back) {
		// apply updates the in-memory preferences at once, so the next restart already sees the
		// user.
		PreferenceManager.getDefaultSharedPreferences(back).edit()
				.putString("nickname", "Xiaoming")
				.putString("headimgurl", SvrInfo.SERVER + "/files/avatar.png").apply();
	}

	@Test
	public void countShowsPlayedOfTotalAndTheVipBadgeFrom15Played() throws Exception {
		BackActivity back = AppFlow.toBackScreen();
		// Before any play, the count is 1 played, the game the player ran, out of 8 in the served
		// list.
		assertEquals("1/8", text(back, R.id.gameCount));
		assertEquals(View.GONE, visibility(back, R.id.vip));

		play(back, "t1", "t2", "t3", "t4", "t5", "t6", "t7", "t8", "t9", "t10", "t11", "t12", "t13");
		back = restart(back);
		// The played count may exceed the total: 13 more make 14, still short of the badge.
		assertEquals("14/8", text(back, R.id.gameCount));
		assertEquals(View.GONE, visibility(back, R.id.vip));

		play(back, "t14");
		back = restart(back);
		assertEquals(View.VISIBLE, visibility(back, R.id.vip));
		ImageView vip = back.findViewById(R.id.vip);
		assertEquals(R.drawable.vipicon, shadowOf(vip.getDrawable()).getCreatedFromResId());

		// With this package installed the badge is hidden again, even at 15 played games.
		PackageInfo tvgame = new PackageInfo();
		tvgame.packageName = "com.ralnovel.tvgame";
		shadowOf(back.getPackageManager()).installPackage(tvgame);
		assertEquals(View.GONE, visibility(restart(back), R.id.vip));
	}

	@Test
	public void randomGameIsRecordedAndStartedAndTheScreenFinishes() throws Exception {
		BackActivity back = AppFlow.toBackScreen();
		back.findViewById(R.id.gameButton).performClick();

		// The game is matched by title in the all-games table. Its swf must be in the extras, and
		// the data URI must be the scheme, then the stored root URL, then its setting path.
		Intent intent = shadowOf(back).getNextStartedActivity();
		assertEquals(AppEntry.class.getName(), intent.getComponent().getClassName());
		String title = intent.getStringExtra("title");
		AllGame game = null;
		for (Object row : DbHelp.getAllGameList(back.db)) {
			if (((AllGame) row).getTitle().equals(title)) game = (AllGame) row;
		}
		String rootUrl = back.prefs.getString("rootURL", "");
		assertEquals("com.ralnovel.swfplayer://" + rootUrl + game.getSetting(), intent.getDataString());
		assertEquals(game.getSwf(), intent.getStringExtra("swf"));
		boolean recorded = false;
		for (Object row : DbHelp.getPlayedGameList(back.db)) {
			recorded |= ((PlayedGame) row).getGameId().equals(game.getGameId());
		}
		assertTrue(recorded);
		assertTrue(back.isFinishing());
		// A log entry starting with onEventValue 20000 shows that the random-game event was
		// reported.
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
				.anyMatch(log -> log.msg.startsWith("onEventValue 20000")));
	}

	@Test
	public void qrLoginShowsTheQrThenTheUserOnlyOnceScanned() throws Exception {
		BackActivity back = AppFlow.toBackScreen();
		back.findViewById(R.id.scanButton).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ImageView qr = dialog.findViewById(R.id.scan_qr_img);
		int screenWidth = back.getWindowManager().getDefaultDisplay().getWidth();
		// The QR is scaled against a 1280 px base; for example, a 1920 px wide screen gives 200 ×
		// 1920 / 1280 = 300 px.
		int scaledWidth = Math.round(200f * screenWidth / 1280); // the served QR is 200 px wide
		await(() -> qr.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() == scaledWidth);
		assertTrue(back.prefs.getString("QRUrl", "").endsWith("/files/qr.png"));

		// Three and a half seconds of real time allows one poll before the scan; the dialog must
		// stay open and the user panel hidden.
		Thread.sleep(3500); // a poll of getUserInfo before the scan
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialog.isShowing());
		assertEquals(View.GONE, visibility(back, R.id.amtarLayout));

		// Once the scan is registered, the next poll closes the dialog. It shows the nickname,
		// hides the scan button and any visible Scan text, stores the nickname and puts the newest
		// played game in the first slot.
		StubServer.scan(String.valueOf(back.prefs.getInt("qrInt", 1))); // the scene of the QR shown
		await(() -> !dialog.isShowing());
		assertEquals(View.VISIBLE, visibility(back, R.id.amtarLayout));
		assertEquals("Xiaoming", text(back, R.id.head_nick_name));
		assertEquals(View.GONE, visibility(back, R.id.scanButton));
		assertFalse(showsText(back.getWindow().getDecorView(), "Scan"));
		assertEquals("Xiaoming", back.prefs.getString("nickname", ""));
		PlayedGame played = (PlayedGame) DbHelp.getPlayedGameList(back.db).get(0);
		assertEquals(played.getTitle(), text(back, R.id.game1));
		ImageView head = back.findViewById(R.id.head_img);
		// The avatar loads in the background and is expected to be 64 px wide.
		await(() -> head.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 64);
	}

	@Test
	public void aStoredUserIsShownAtOnceWithTheNewestGamesAndAClickedOneRestarts() throws Exception {
		BackActivity back = AppFlow.toBackScreen();
		logIn(back);
		play(back, "g2", "g3", "g4", "g5", "g6", "g7", "g8");
		back = restart(back);
		assertEquals(View.VISIBLE, visibility(back, R.id.amtarLayout));
		assertEquals(View.GONE, visibility(back, R.id.scanButton));
		assertEquals("Xiaoming", text(back, R.id.nickname));
		// The slots are listed in screen order, not id order, and hold g8 down to g3, newest
		// first. With 8 played games, g2 and the player's game do not fit.
		int[] slots = {R.id.game1, R.id.game2, R.id.game5, R.id.game3, R.id.game6, R.id.game8};
		for (int i = 0; i < slots.length; i++) {
			assertEquals("Game g" + (8 - i), text(back, slots[i]));
		}

		View slot = back.findViewById(R.id.game2);
		// Clearing first makes the check below show that focusing the slot played the selected
		// sound.
		shadowOf(back.soundPool).clearPlayed();
		slot.requestFocus();
		// Focus handling posts to the main looper, which is drained before the highlight box is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, visibility(back, R.id.game2Box));
		assertTrue(shadowOf(back.soundPool).wasResourcePlayed(R.raw.selected));

		slot.performClick();
		Intent intent = shadowOf(back).getNextStartedActivity();
		assertEquals("Game g7", intent.getStringExtra("title"));
		assertTrue(back.isFinishing());
		// Sorted by startTime with the newest first, the clicked g7 leads again, because the click
		// recorded a fresh start.
		List played = back.db.findAll(com.lidroid.xutils.db.sqlite.Selector.from(PlayedGame.class)
				.orderBy("startTime", true));
		assertEquals("g7", ((PlayedGame) played.get(0)).getGameId());
	}

	@Test
	public void twoLeftPressesOnTheGameButtonHideOrShowTheAvatar() throws Exception {
		BackActivity back = AppFlow.toBackScreen();
		logIn(back);
		back = restart(back);
		SharedPreferences prefs = back.prefs;
		ImageView flash = back.findViewById(R.id.flashLight);

		// The first press of a pair only shows the blackview flash. The second hides the avatar
		// and nickname and stores hideavatar, which a restart honours. The next pair shows
		// whiteview and brings the avatar back.
		AppFlow.press(back, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(R.drawable.blackview, shadowOf(flash.getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, visibility(back, R.id.avatar));
		AppFlow.press(back, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(View.GONE, visibility(back, R.id.avatar));
		assertEquals(View.GONE, visibility(back, R.id.nickname));
		assertTrue(prefs.getBoolean("hideavatar", false));
		// The restarted instance is only inspected here; the following presses still go to the
		// first one.
		assertEquals(View.GONE, visibility(restart(back), R.id.avatar));

		AppFlow.press(back, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(R.drawable.whiteview, shadowOf(flash.getBackground()).getCreatedFromResId());
		AppFlow.press(back, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(View.VISIBLE, visibility(back, R.id.avatar));
		assertFalse(prefs.getBoolean("hideavatar", true));
	}

	@Test
	public void backExitsOnlyOnASecondPressAndThePlayTimeIsReported() throws Exception {
		BackActivity back = AppFlow.toBackScreen();
		// Utils.getGameId derives the game id from the swf extra, and the play-time event logs it
		// with an empty map and a number.
		String gameId = Utils.getGameId(back.getIntent().getStringExtra("swf"));
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
				.anyMatch(log -> log.msg.matches("onEventValue " + gameId + " \\{\\} \\d+")));
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
				.anyMatch(log -> log.msg.equals("onEventValue 10001 {} 1")));
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
				.anyMatch(log -> log.msg.equals("onResume BackActivity"))); // through EventTracker

		AppFlow.press(back, KeyEvent.KEYCODE_BACK);
		assertFalse(back.isFinishing());
		// The first press leaves the screen open and only shows this toast, compared by exact
		// text.
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		AppFlow.press(back, KeyEvent.KEYCODE_BACK);
		assertTrue(back.isFinishing());
		assertTrue(Utils.updateBool);
	}
}
