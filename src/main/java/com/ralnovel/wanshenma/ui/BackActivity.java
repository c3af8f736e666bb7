/*
 * The home screen shown after a game ends. onCreate loads the sounds, opens the database, rebuilds
 * NoPlayedGame as every AllGame row not in PlayedGame, and reads the played games newest first.
 * onStart then binds views from that list, checks for or offers an update, clears the last game's
 * cached files and shows the avatar and history row when a profile is stored. The listener,
 * sound-task and version-callback classes in this package read and write the package-private
 * fields here, including soundPool, soundIds, db, prefs, playedGames and versionInfo. onResume
 * reports how long the last game ran.
 */
package com.ralnovel.wanshenma.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.ralnovel.framework.GameBean;
import com.ralnovel.framework.http.SvrInfo;
import com.ralnovel.framework.http.TvGameStruct;
import com.ralnovel.framework.utils.ToastUtils;
import com.ralnovel.framework.utils.Utils;
import com.ralnovel.wanshenma.R;
import com.ralnovel.wanshenma.ui.dbview.PlayedGame;
import com.ralnovel.wanshenma.ui.update.UpdateDialog;
import com.ralnovel.wanshenma.ui.utils.BUtils;
import com.ralnovel.wanshenma.ui.utils.DbHelp;
import com.ralnovel.wanshenma.ui.view.GameHistoryView;
import com.ralnovel.wanshenma.ui.view.ScanQRDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Also the focus listener for the game and scan buttons, so both share onFocusChange.
 */
public class BackActivity extends Activity implements View.OnFocusChangeListener {

	View avatarLayout;
	// loading photos
	public static BitmapUtils bitmapUtils;
	private Animation fadeAnimation;
	// 扫一扫二维码
	ScanQRDialog qrDialog;
	private ImageView gameButton;
	private ImageView gameHintView;
	private ImageView scanButton;
	private ImageView scanHintView;
	private ImageView vipBadge;
	private ImageView flashView;
	private ImageView avatarView;
	private TextView nicknameView;
	private String headImgUrl;
	private String nickname;
	private GameHistoryView historyView;
	private String swfPath;
	private String gameId;
	private String gameCountText;
	TextView countView;
	// 随机选中的游戏
	GameBean selectedGame;
	/**
	 * Maps keys 1, 2 and 3 to sample ids loaded in onCreate; the sound tasks pass key 1 or 2 to
	 * Utils.playSound.
	 */
	HashMap soundIds;
	SoundPool soundPool;
	Context context;
	int gameCount;
	String rootUrl;
	// 检查版本更新
	TvGameStruct.VersionInfoStruct versionInfo;
	/**
	 * Compared with the server version in VersionCheckCallback; stays 0 if reading the installed
	 * version throws.
	 */
	int versionCode = 0;

	SharedPreferences prefs;
	private long startTime = 0;
	/**
	 * Counts left-key presses for the avatar toggle; reset after the second press or when the
	 * flash fade ends.
	 */
	int pressCount = 0;
	/**
	 * Time of the last back press, used for the two-second double-press exit.
	 */
	private long lastBackTime = 0;

	DbUtils db;
	List allGames;
	List noPlayedGames;
	/**
	 * Stays null if the database query in onCreate throws, and every reader checks for that.
	 */
	List playedGames = null;
	private boolean downloadApkFlag = false;

	/**
	 * Runs on every onStart, so listeners, visibility and the count text are applied again each
	 * time; it needs prefs and playedGames from onCreate.
	 */
	private void bindViews() {
		avatarLayout = findViewById(R.id.amtarLayout);
		avatarLayout.setVisibility(View.GONE);
		countView = (TextView) findViewById(R.id.gameCount);
		gameButton = (ImageView) findViewById(R.id.gameButton);
		gameHintView = (ImageView) findViewById(R.id.gamehint);
		flashView = (ImageView) findViewById(R.id.flashLight);
		scanButton = (ImageView) findViewById(R.id.scanButton);
		scanHintView = (ImageView) findViewById(R.id.scanhint);
		vipBadge = (ImageView) findViewById(R.id.vip);
		avatarView = (ImageView) avatarLayout
				.findViewById(R.id.avatar);
		nicknameView = (TextView) avatarLayout
				.findViewById(R.id.nickname);
		// 按设置隐藏或显示头像和昵称
		if (prefs.getBoolean("hideavatar", false)) {
			avatarView.setVisibility(View.GONE);
			nicknameView.setVisibility(View.GONE);
		} else {
			avatarView.setVisibility(View.VISIBLE);
			nicknameView.setVisibility(View.VISIBLE);
		}

		gameButton.setOnFocusChangeListener(this);
		scanButton.setOnFocusChangeListener(this);

		gameCount = prefs.getInt("gameCount", 0);

		// 根据玩过的游戏个数选择向上移动的焦点目标
		if (playedGames != null && playedGames.size() == 1) {
			gameButton.setNextFocusUpId(R.id.pic1);
		} else if (playedGames != null && playedGames.size() == 2) {
			gameButton.setNextFocusUpId(R.id.pic2);
		} else if (playedGames != null && playedGames.size() >= 3) {
			gameButton.setNextFocusUpId(R.id.pic3);
		}
		gameButton.setOnClickListener(new PlayRandomGameListener(this));
		scanButton.setOnClickListener(new ScanQRClickListener(this));
		// The badge needs at least 15 played games and no installed com.ralnovel.tvgame package.
		// The channel meta-data picks the drawable, and any unlisted channel gets the last one.
		if (playedGames != null && playedGames.size() >= 15
				&& !Utils.checkPackage(context, "com.ralnovel.tvgame")) {
			vipBadge.setVisibility(View.VISIBLE);
			if (Utils.readMetaDataFromApplication(this).equals("dangbei_app")) {
				vipBadge.setImageResource(R.drawable.vipicon);
			} else if (Utils.readMetaDataFromApplication(this).equals("shafa_app")) {
				vipBadge.setImageResource(R.drawable.vipicon);
			} else if (Utils.readMetaDataFromApplication(this).equals("qipo_app")) {
				vipBadge.setImageResource(R.drawable.vipicon_qipo);
			} else if (Utils.readMetaDataFromApplication(this).equals("aijia_app")) {
				vipBadge.setImageResource(R.drawable.vipicon_aijia);
			} else {
				vipBadge.setImageResource(R.drawable.vipicon_renrenmi);
			}
		} else {
			vipBadge.setVisibility(View.GONE);
		}
		if (playedGames != null) {
			// The format takes the played count, then the stored gameCount; with 4 played and
			// gameCount 20, those two numbers fill it.
			gameCountText = String.format(getResources().getString(R.string.gametext),playedGames.size(),gameCount);
		} else {
			gameCountText = String.format(getResources().getString(R.string.gametext), 0,gameCount);
		}
		countView.setText(gameCountText);
	}

	/**
	 * Loads a fresh alpha animation on each call and keeps it in fadeAnimation.
	 */
	private void showImage(ImageView imageview) {
		imageview.setVisibility(View.VISIBLE);
		fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
		imageview.startAnimation(fadeAnimation);

	}

	/**
	 * Walks into subdirectories and deletes only files whose absolute path contains
	 * Utils.cutString(swfPath). With no swf extra it deletes nothing. Exceptions are printed and
	 * swallowed, so one failure can leave some files behind.
	 */
	private void clearCachedFiles(File dir) {
		File[] filenames;
		try {
			if (dir != null && dir.exists()) {
				filenames = dir.listFiles();
				if (filenames != null) {
					for (File fi : filenames) {
						if (fi.isDirectory()) {
							clearCachedFiles(fi);
						} else {
							if (swfPath == null)
								continue;
							if (fi.getAbsolutePath().contains(
									Utils.cutString(swfPath)))
								fi.delete();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asynchronous POST; VersionCheckCallback handles the reply, and failures are ignored there.
	 */
	private void checkUpdate() {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, SvrInfo.UPDATE_API,
				new VersionCheckCallback(this));
	}

	/**
	 * Clears the animation first so a running fade from showImage stops along with the view.
	 */
	private void hideImage(ImageView imageview) { 
		imageview.clearAnimation();
		imageview.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 切换头像显示的时候闪烁屏幕
	 */
	private void fadeOutImage(ImageView imageView){
		// A 3-second fade from opaque to clear; at its end HideAnimationListener hides the view
		// and zeroes pressCount.
		AlphaAnimation animation = new AlphaAnimation(1.0f,0.0f);
		animation.setDuration(3000);
		imageView.startAnimation(animation);
		animation.setAnimationListener(new HideAnimationListener(this,imageView));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (action == KeyEvent.ACTION_UP) {
				if (getCurrentFocus() == gameButton
						&& scanButton.getVisibility() == View.GONE) {
					pressCount++;
					if (avatarView.getVisibility() == View.VISIBLE) {
						// The ==2 check comes before ==1; after it resets the count to 0, the ==1
						// branch is skipped, so the second press does not flash again. If the fade
						// ends first, the count is back at 0 and the next press starts over.
						if (pressCount == 2) {
							avatarView.setVisibility(View.GONE);
							nicknameView.setVisibility(View.GONE);
							prefs.edit().putBoolean("hideavatar", true).apply();
							pressCount = 0;
						}
						if (pressCount == 1) {
							flashView.setVisibility(View.VISIBLE);
							flashView.setBackgroundResource(R.drawable.blackview);
							fadeOutImage(flashView);
						}
					} else {
						if (pressCount == 2) {
							avatarView.setVisibility(View.VISIBLE);
							nicknameView.setVisibility(View.VISIBLE);
							prefs.edit().putBoolean("hideavatar", false).apply();
							pressCount = 0;
						}
						if (pressCount == 1) {
							flashView.setVisibility(View.VISIBLE);
							flashView.setBackgroundResource(R.drawable.whiteview);
							fadeOutImage(flashView);
						}
					}

				}
			}
			break;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_back);
		context = this;
		bitmapUtils = BUtils.initBitmapUtils(context,
				R.drawable.touxiang);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// At most 4 streams at once, on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundIds = new HashMap();
		// Key 1 is the success clip, 2 the selected clip and 3 the fail clip.
		soundIds.put(1, soundPool.load(BackActivity.this, R.raw.success, 1));
		soundIds.put(2, soundPool.load(BackActivity.this, R.raw.selected, 2));
		soundIds.put(3, soundPool.load(BackActivity.this, R.raw.fail, 3));
		swfPath = getIntent().getStringExtra("swf");
		startTime = getIntent().getLongExtra("startTime", 0);
		db = DbHelp.createDb(context);
		allGames = DbHelp.getAllGameList(db);
		try {
			// Cleared, then refilled with the AllGame rows whose gameid is not in PlayedGame, so
			// it reflects the current played set.
			DbHelp.deleteDataFromNoPlayedGame(db);
			db.execNonQuery(" insert into NoPlayedGame (setting,title,gameid,swf)"
					+ "\n"
					+ "select setting,title,AllGame.id,AllGame.swf from AllGame where AllGame.gameid not in (select PlayedGame.gameid from PlayedGame)");
			// Newest first by startTime; if any step in this try throws, playedGames stays null.
			playedGames =db.findAll(Selector.from(PlayedGame.class).orderBy("startTime", false));
		} catch (DbException e) {
			e.printStackTrace();
		}

		// Outside the try, so the unplayed list is read even if the rebuild failed.
		noPlayedGames = DbHelp.getNoPlayedGameList(db);
	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		soundPool.release();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.scanButton:
			if (hasFocus) {
				new Handler().postDelayed(new ButtonFocusSoundTask(this),20);
				showImage(scanHintView);
			} else {
				hideImage(scanHintView);
			}
			break;
		case R.id.gameButton:
			if (hasFocus) {
				new Handler().postDelayed(new ImageFocusSoundTask(this),20);
				showImage(gameHintView);
			} else {
				hideImage(gameHintView);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press shows a toast and records the time; a second one within 2000 ms
		// exits. Presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms toast twice. Back
		// is always consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (System.currentTimeMillis() - lastBackTime > 2000) {
				ToastUtils.ShowToast(getApplicationContext(), "再按一次退出程序");
				lastBackTime = System.currentTimeMillis();
			} else {
				// Set so the next onStart runs its update handling again, since onStart clears the
				// flag.
				Utils.updateBool = true;
				finish();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		EventTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		EventTracker.onResume(this);
		// Play time is (endTime - startTime) / 1000 seconds. For example, a start of 10000 ms and
		// a resume at 95000 ms reports 85. This runs on every resume.
		Utils.endTime = System.currentTimeMillis();
		// Without a non-empty swf extra, gameId stays null and no events are sent.
		if (swfPath != null && !swfPath.equals("")) {
			gameId = Utils.getGameId(swfPath);
		}
		if (gameId != null) {
			HashMap vmap = new HashMap();
			MobclickAgent.onEventValue(this, "" + gameId, vmap,
					(int) ((Utils.endTime - startTime) / 1000));
			MobclickAgent.onEventValue(this, "10001", vmap, 1);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		bindViews();
		try {
			versionCode = Utils.getVersionCode(context);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Both update branches need Utils.updateBool, which is cleared below, so they run once
		// until the flag is set again. With no download flag, the server is checked. With the flag
		// set and a file at WSM_PATH, install tips are built from the version prefs saved by
		// VersionCheckCallback.
		downloadApkFlag = prefs.getBoolean("downloadApk", false);
		File apkFile = new File(Utils.WSM_PATH);

		if (Utils.updateBool && !downloadApkFlag) {
			// 检查版本更新
			checkUpdate();
		}

		if (apkFile.exists() && downloadApkFlag && Utils.updateBool) {
			// May already hold data from an earlier callback in this activity.
			if (versionInfo == null) {
				versionInfo = new TvGameStruct.VersionInfoStruct();
			}
			versionInfo.mVersionNum = prefs.getString("VersionNum", "0");
			versionInfo.mUpdateInfo = prefs.getString("UpdateInfo", "");
			versionInfo.mUpdateInfo_eng = prefs.getString("UpdateInfo_eng", "");
			UpdateDialog.DownLoadApkTips(context, versionInfo, soundPool,
					soundIds);

		}
		Utils.updateBool = false;
		clearCachedFiles(new File(Utils.SWF_CACHE));
		// Requesting focus fires onFocusChange, which plays the focus sound and shows the game
		// hint.
		gameButton.requestFocus();
		headImgUrl = prefs.getString("headimgurl", "");
		nickname = prefs.getString("nickname", "");
		// Shown only when both the stored URL and the nickname are non-empty and playedGames
		// loaded. Hiding the scan button here also enables the left-key toggle.
		if (headImgUrl != null && nickname != null && !headImgUrl.equals("")
				&& !nickname.equals("") && playedGames != null) {
			avatarLayout.setVisibility(View.VISIBLE);
			historyView = new GameHistoryView(context, avatarLayout,playedGames, soundPool,
					soundIds, this);
			historyView.PlayedGame(playedGames);
			scanHintView.setVisibility(View.GONE);
			scanButton.setVisibility(View.GONE);
			bitmapUtils.display(avatarView, headImgUrl);
			nicknameView.setText(nickname);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Same hiding as the profile branch of onStart, which also satisfies the toggle's condition in
	 * dispatchKeyEvent.
	 */
	public void setGoneImage() {
		scanHintView.setVisibility(View.GONE);
		scanButton.setVisibility(View.GONE);
	}
}
