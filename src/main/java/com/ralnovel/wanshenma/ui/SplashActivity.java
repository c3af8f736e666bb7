/*
 * The splash screen. onCreate sets the loading background, stores the locale language and reads
 * firstRun. It opens the database and makes sure NoPlayedGame exists, sets up analytics and warns
 * when there is no network, then starts SplashDataTask. launchDelayed schedules LaunchGameTask,
 * which reads gameCount, rootUrl and lastGame; back cancels that launch and closes.
 */
package com.ralnovel.wanshenma.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;
import com.ralnovel.framework.GameBean;
import com.ralnovel.framework.http.TvGameStruct;
import com.ralnovel.framework.utils.Utils;
import com.ralnovel.wanshenma.R;
import com.ralnovel.wanshenma.ui.dbview.NoPlayedGame;
import com.ralnovel.wanshenma.ui.utils.DbHelp;

import java.util.Locale;

public class SplashActivity extends BaseActivity {
	private FrameLayout rootLayout;
	Context context;
	private Handler handler;
	private Runnable launchTask;
	SharedPreferences prefs;
	private boolean firstRun = false;
	int gameCount;
	String rootUrl;
	GameBean gameBean;
	GameBean lastGame;
	private TvGameStruct.VersionInfoStruct versionInfo;
	private String language;
	long networkCheckTime;
	long elapsedTime;
	DbUtils db;
	
	/**
	 * Does nothing once the activity is finishing. Each call makes a new handler and task, and
	 * only the most recent one is kept for onKeyDown to cancel.
	 */
	final void launchDelayed(long d) {
		if (isFinishing()) {
			return;
		}
		handler = new Handler();
		handler.postDelayed(launchTask = new LaunchGameTask(this), d);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		context = this;
		rootLayout = (FrameLayout)findViewById(R.id.root);
		rootLayout.setBackgroundDrawable(Utils.readDrawable(context, R.drawable.loading));
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		language = Locale.getDefault().getLanguage();
		// Written on every launch, so the stored language follows the current locale.
		prefs.edit().putString("language", language).apply();
		firstRun = prefs.getBoolean("firstRun", true);
		gameBean = new GameBean();
		db = DbHelp.createDb(context);
		try {
			// Creates the table up front so the delete and insert in BackActivity.onCreate find
			// it; failures are only printed.
			db.createTableIfNotExist(NoPlayedGame.class);
		} catch (DbException e1) {
			e1.printStackTrace();
		}
			
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
		MobclickAgent.setDebugMode(true);
		if (Utils.isNetworkAvailable(this)) {
			// Set only when a network is available; otherwise it stays 0.
			networkCheckTime = System.currentTimeMillis();
		} else {
		    Toast.makeText(this, getResources().getString(R.string.network_is_not_ok), Toast.LENGTH_SHORT).show();
		} 
		// Started on every creation, whether or not the network check passed.
		new SplashDataTask(this).execute();		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			if (handler != null) {
                // Removes the pending launch so the player does not open after the user has left.
                handler.removeCallbacks(launchTask);
            }
			finish();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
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
	}

	@Override
	public void initViews() {
		
	}

	@Override
	public void bindListener() {
		
	}

	@Override
	public void findViews() {
		
	}
}
