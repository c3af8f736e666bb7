/*
 * Runnable scheduled by SplashActivity.launchDelayed. It parses a custom-scheme URI built from
 * rootUrl plus lastGame.setting, points the intent at AppEntry and adds swf, title and gameCount.
 * It then starts the player and closes the splash, so those fields must be set before it runs.
 */
package com.ralnovel.wanshenma.ui;

import android.content.Intent;

import com.ralnovel.wanshenma.ui.swfplayer.AppEntry;

import java.net.URISyntaxException;

class LaunchGameTask implements Runnable {

	final SplashActivity activity;
	
	LaunchGameTask(SplashActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		try {
			Intent intent = Intent.parseUri(
					"com.ralnovel.swfplayer://" + activity.rootUrl
							+ activity.lastGame.setting, Intent.URI_INTENT_SCHEME);
			intent.setClass(activity.context, AppEntry.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("swf", activity.lastGame.swf);
			intent.putExtra("title", activity.lastGame.title);
			intent.putExtra("gameCount", activity.gameCount);
			intent.addFlags(1024);
			activity.context.startActivity(intent);
			activity.finish();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

}
