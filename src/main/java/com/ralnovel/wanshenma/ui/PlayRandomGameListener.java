/*
 * Click handler for the game button. It picks a random game, saves it as played, refreshes the
 * count text, starts the player with that game and finishes BackActivity.
 */
package com.ralnovel.wanshenma.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.ralnovel.framework.GameBean;
import com.ralnovel.wanshenma.R;
import com.ralnovel.wanshenma.ui.dbview.AllGame;
import com.ralnovel.wanshenma.ui.dbview.NoPlayedGame;
import com.ralnovel.wanshenma.ui.swfplayer.AppEntry;
import com.ralnovel.wanshenma.ui.utils.DbHelp;

import java.net.URISyntaxException;
import java.util.HashMap;

class PlayRandomGameListener implements View.OnClickListener {

	final BackActivity activity;
	
	PlayRandomGameListener(BackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Picks from all games once any has been played, otherwise from the unplayed list. With 10
		// games and 10 unplayed it draws from the unplayed list; with 7 unplayed it draws from all
		// 10. When the chosen list is empty the loop never runs, selectedGame keeps its old value,
		// and no player starts if that is null.
		if (activity.allGames.size() > activity.noPlayedGames.size()) {
			// Math.random() is in [0,1), so index runs from 0 to size-1 and the loop stops on
			// exactly that element.
			int index = (int)(Math.random() * activity.allGames.size());
			for (int i = 0; i < activity.allGames.size(); i++) {
				if (index == i) {
					activity.selectedGame = new GameBean();
					AllGame allGame = ((AllGame)activity.allGames.get(i));
					activity.selectedGame.title = allGame.getTitle();
					activity.selectedGame.id = allGame.getGameId();
					activity.selectedGame.setting = allGame.getSetting();
					activity.selectedGame.swf = allGame.getSwf();
					DbHelp.savePlayedGame(activity.db, activity.selectedGame);
					break;
				}
			}
		} else {
			int index = (int)(Math.random() * activity.noPlayedGames.size());
			for (int i = 0; i < activity.noPlayedGames.size(); i++) {
				if (index == i) {
					activity.selectedGame = new GameBean();
					NoPlayedGame noPlayedGame = (NoPlayedGame) activity.noPlayedGames.get(i);
					activity.selectedGame.title = noPlayedGame.getTitle();
					activity.selectedGame.id = noPlayedGame.getGameId();
					activity.selectedGame.swf = noPlayedGame.getSwf();
					activity.selectedGame.setting = noPlayedGame.getSetting();
					DbHelp.savePlayedGame(activity.db, activity.selectedGame);
					break;
				}
			}
		}
		// rootUrl is read only inside this block; the count uses playedGames from onCreate, so it
		// does not include the game saved just above.
		if (activity.prefs != null && activity.playedGames != null) {
			activity.gameCount = activity.prefs.getInt("gameCount", 0);
			activity.rootUrl = activity.prefs.getString("rootURL", "");
			String	gameCountText = String.format(activity.getResources().getString(R.string.gametext),activity.playedGames.size(),activity.gameCount);
			activity.countView.setText(gameCountText);
		}
		try {
			if (activity.selectedGame != null) {
				Intent intent = Intent.parseUri(
						"com.ralnovel.swfplayer://" + activity.rootUrl
								+ activity.selectedGame.setting, Intent.URI_INTENT_SCHEME);
				intent.setClass(activity.context, AppEntry.class);
				intent.putExtra("swf", activity.selectedGame.swf);
				intent.putExtra("title", activity.selectedGame.title);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(1024);
				activity.context.startActivity(intent);
				HashMap vmap = new HashMap();
				MobclickAgent.onEventValue(activity, "20000", vmap,
						1);
				activity.finish();
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		// Posted even when no game was launched, so the click sound always plays.
		new Handler().postDelayed(new PlayBackSoundTask(this),20);
	}
}
