/*
 * Robolectric tests of the app update: the download BackActivity starts when Utils.updateBool is
 * set, the prompt shown once a download is on disk, the receiver that removes it after the package
 * is replaced, the channel and version check in VersionCheckCallback, and the prompt's language.
 * The file at Utils.WSM_PATH and the downloadApk, VersionNum and UpdateInfo preferences carry the
 * state between these steps. A test sets that state by hand to begin at a later step.
 */
package com.ralnovel.wanshenma.ui;

import static com.ralnovel.wanshenma.ui.AppFlow.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lidroid.xutils.http.ResponseInfo;
import com.ralnovel.framework.http.SvrInfo;
import com.ralnovel.framework.http.TvGameStruct;
import com.ralnovel.framework.utils.Utils;
import com.ralnovel.wanshenma.R;
import com.ralnovel.wanshenma.ui.update.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	private final File apk = new File(Utils.WSM_PATH);
	/**
	 * The file the server serves from the data folder under stubs.dir, compared byte for byte with
	 * the app's download.
	 */
	private final File served = new File(System.getProperty("stubs.dir", "stubs"), "data/wanshenma.apk");

	@Before
	public void noDownload() {
		// Removed before each test so a download left by an earlier test cannot satisfy a check.
		apk.delete();
		Utils.updateBool = false;
	}

	private static String text(AlertDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void aStartedAppDownloadsTheNewerVersionOfItsChannel() throws Exception {
		Utils.updateBool = true; // as at the app's start
		BackActivity back = AppFlow.toBackScreen();
		// downloadApk turning true marks the finished download. The version and both update texts
		// are stored with it, and updateBool ends false.
		await(() -> back.prefs.getBoolean("downloadApk", false));
		assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(apk.toPath()));
		assertEquals("5", back.prefs.getString("VersionNum", null));
		assertEquals("新游戏和更快的启动", back.prefs.getString("UpdateInfo", null));
		assertEquals("New games and a faster start", back.prefs.getString("UpdateInfo_eng", null));
		assertFalse(Utils.updateBool);
	}

	@Test
	public void theDownloadedUpdateIsPromptedAndInstalledOrCancelled() throws Exception {
		// Builds the state of a finished download by hand: the served file copied into place,
		// downloadApk true and an English update text, so BackActivity shows the prompt without
		// downloading.
		apk.getParentFile().mkdirs();
		Files.copy(served.toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		prefs.edit().putBoolean("downloadApk", true).putString("UpdateInfo_eng", "New games").apply();
		Utils.updateBool = true;
		BackActivity back = AppFlow.toBackScreen();

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// With no language stored, the English prefix is used, followed by a full-width colon.
		assertEquals("Update info：New games", text(dialog, R.id.tips_dialog_update_info));
		dialog.findViewById(R.id.download_apk_cancel).requestFocus();
		assertTrue(dialog.findViewById(R.id.bg_anim).getAnimation() != null);
		// Choosing update closes the prompt, plays the success sound and starts the system
		// installer: ACTION_VIEW on the file's URI with the package-archive MIME type.
		dialog.findViewById(R.id.download_apk_update).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(shadowOf(back.soundPool).wasResourcePlayed(R.raw.success));
		Intent install = shadowOf(back).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());

		Utils.updateBool = true;
		// Each rebuilt screen gets the flag set and the first screen's intent, so it shows the
		// same prompt again.
		back = Robolectric.buildActivity(BackActivity.class, back.getIntent()).setup().get();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.download_apk_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(back).getNextStartedActivity());

		Utils.updateBool = true;
		back = Robolectric.buildActivity(BackActivity.class, back.getIntent()).setup().get();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Cleared so the sound check below counts only what the back key causes.
		shadowOf(back.soundPool).clearPlayed();
		// Back is sent as a down and up pair, as the system delivers it. The prompt closes and
		// plays the success sound, just as update did.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(dialog.isShowing());
		assertTrue(shadowOf(back.soundPool).wasResourcePlayed(R.raw.success));
	}

	@Test
	public void aReplacedPackageDeletesTheDownloadAndClearsTheFlag() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		apk.getParentFile().mkdirs();
		// One byte is enough, since only whether the file exists is checked.
		Files.write(apk.toPath(), new byte[] {1});
		prefs.edit().putBoolean("downloadApk", true).apply();

		new com.ralnovel.wanshenma.ui.broadcastreceiver.InstallBroadcastReciver()
				.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED));
		assertTrue(apk.exists());

		// delivered as the system does: to the receiver that the manifest registers for it
		Intent replaced = new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.ralnovel.wanshenma"));
		// get(0) throws if the manifest declares no such receiver. The receiver is built from its
		// class name and called directly, after which both the file and the flag must be gone.
		ResolveInfo receiver = app.getPackageManager().queryBroadcastReceivers(replaced, 0).get(0);
		((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, replaced);
		assertFalse(apk.exists());
		assertFalse(prefs.getBoolean("downloadApk", true));
	}

	@Test
	public void onlyANewerVersionOfThisChannelIsDownloadedAndFailuresToast() throws Exception {
		// The downloads below are fetched from SvrInfo.SERVER, so the server is started first.
		StubServer.start();
		BackActivity back = Robolectric.buildActivity(BackActivity.class).setup().get();
		String url = SvrInfo.SERVER + "/files/wanshenma.apk";
		// Neither entry may be downloaded: shafa_app at version 4 is not taken, though at 5.5 it
		// is below, and qipo_app is not taken even at 9.
		new VersionCheckCallback(back).onSuccess(new ResponseInfo<>("{\"gamecenter\":["
				+ "{\"channel\":\"shafa_app\",\"version\":\"4\",\"update_info\":\"old\",\"download_url\":\"" + url + "\"},"
				+ "{\"channel\":\"qipo_app\",\"version\":\"9\",\"update_info\":\"other\",\"download_url\":\"" + url + "\"}]}"));
		// Half a second of real time gives any started download a chance to begin, and idling runs
		// what it posted, before checking that no file or version was stored.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(apk.exists());
		assertNull(back.prefs.getString("VersionNum", null));

		// A URL the server does not have must end in the failure toast, with downloadApk left
		// false.
		UpdateDialog.getDownLoadApk(back, SvrInfo.SERVER + "/files/missing.apk", "wanshenma", 5, back.prefs);
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("下载失败..."));
		assertFalse(back.prefs.getBoolean("downloadApk", false));

		// A decimal version, 5.5, is accepted and stored as given.
		new VersionCheckCallback(back).onSuccess(new ResponseInfo<>("{\"gamecenter\":[{\"channel\":\"shafa_app\","
				+ "\"version\":\"5.5\",\"update_info\":\"new\",\"download_url\":\"" + url + "\"}]}"));
		await(() -> back.prefs.getBoolean("downloadApk", false));
		assertEquals("5.5", back.prefs.getString("VersionNum", null));
	}

	@Test
	public void thePromptSpeaksTheStoredLanguage() {
		BackActivity context = Robolectric.buildActivity(BackActivity.class).setup().get();
		TvGameStruct.VersionInfoStruct info = new TvGameStruct.VersionInfoStruct();
		info.mUpdateInfo = "新游戏";
		info.mUpdateInfo_eng = "New games";
		// The language preference is read each time a prompt is built, so changing it between
		// calls switches the next prompt: "zh" gives the Chinese title and prefix, "en" the
		// English ones.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("language", "zh").apply();
		UpdateDialog.DownLoadApkTips(context, info, context.soundPool, context.soundIds);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("玩神马", text(dialog, R.id.tips_dialog_title));
		assertEquals("更新内容：新游戏", text(dialog, R.id.tips_dialog_update_info));

		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("language", "en").apply();
		UpdateDialog.DownLoadApkTips(context, info, context.soundPool, context.soundIds);
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Pandora Playbox", text(dialog, R.id.tips_dialog_title));
		assertEquals("Update info：New games", text(dialog, R.id.tips_dialog_update_info));
	}
}
