package com.ralnovel.framework.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class Utils {
	/** Where the update APK is downloaded to. */
	public static final String WSM_PATH = Environment.getExternalStorageDirectory().getPath()
			+ "/tvgame/wanshenma.apk";
	/** The game player's cache of swf files. */
	public static final String SWF_CACHE = Environment.getExternalStorageDirectory().getPath()
			+ "/tvgame/swfcache";
	/** Set when the app is left, so that its next start checks for an update. */
	public static boolean updateBool = true;
	/** When the back screen last came back from the player. */
	public static long endTime = 0;
	/** Set when a game is started from the game history. */
	public static boolean gameHistoryBool = false;

	/** The channel the app was built for: the application's UMENG_CHANNEL meta-data. */
	public static String readMetaDataFromApplication(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? "" : info.metaData.getString("UMENG_CHANNEL", "");
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Whether a package is installed. */
	public static boolean checkPackage(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	}

	/** Reads a drawable resource as a bitmap drawable, at 16 bits a pixel. */
	public static Drawable readDrawable(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream in = context.getResources().openRawResource(resId);
		return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in, null, options));
	}

	/** The file name at the end of a path or url. */
	public static String cutString(String path) {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** The game id that names a game's swf file, e.g. 1001 for swf/1001.swf. */
	public static String getGameId(String swfPath) {
		String name = cutString(swfPath);
		int dot = name.lastIndexOf('.');
		return dot < 0 ? name : name.substring(0, dot);
	}

	/** A time as text that sorts in time order. */
	public static String getDate(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(millis));
	}

	/** Plays the sound stored under key in soundIds at the music stream's volume. */
	public static void playSound(Context context, SoundPool soundPool, HashMap soundIds, int key, int loop) {
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		float max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float volume = max > 0 ? audio.getStreamVolume(AudioManager.STREAM_MUSIC) / max : 1f;
		soundPool.play((Integer) soundIds.get(key), volume, volume, 1, loop, 1f);
	}

	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Asks the package installer to install the APK at path. */
	public static void installAPK(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
