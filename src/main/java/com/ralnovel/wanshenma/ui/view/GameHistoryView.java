/*
 * Drives a panel of six focusable title slots that show the most recently played games, newest
 * first, and launch one when it is clicked. The constructor stores the played list, opens the
 * database, reads the "rootURL" preference and then wires the slots in initView. PlayedGame fills
 * the titles from the end of the list backwards. onClick maps each slot to the same reversed
 * index, so slot k always opens the game whose title it shows. Focus shows an animated box and
 * plays sound 2. A click plays sound 1, records the play in the database, starts AppEntry through
 * a URI intent and finishes the host activity.
 */
package com.ralnovel.wanshenma.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.ralnovel.framework.GameBean;
import com.ralnovel.framework.utils.Utils;
import com.ralnovel.wanshenma.R;
import com.ralnovel.wanshenma.ui.BackActivity;
import com.ralnovel.wanshenma.ui.dbview.PlayedGame;
import com.ralnovel.wanshenma.ui.swfplayer.AppEntry;
import com.ralnovel.wanshenma.ui.utils.DbHelp;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;

public class GameHistoryView implements View.OnFocusChangeListener,View.OnClickListener
{
	private BackActivity activity;
	Context mContext;
	SoundPool soundPool;
	HashMap soundPoolMap;
	private DbUtils db;
	/**
	 * The list is assumed to be ordered oldest to newest, because slot 0 reads its last element.
	 */
	private List playedGames;
	/**
	 * Index i here and in gameImages name the same slot: 0..5 map to game1, game2, game5, game3,
	 * game6 and game8, in that order.
	 */
	private TextView[] games;
	private SharedPreferences sharedPreferences;
	private String rootUrl;
	/**
	 * Fixed at construction from the constructor's list; the title filling and the click indexing
	 * both use this count, not the size of a later list.
	 */
	private int playedGameLength;
	private View gameHistory;
	/**
	 * Reassigned on each focus gain; only the most recently loaded animation is held.
	 */
	private Animation animation;
	private ImageView[] gameImages;
	public GameHistoryView(Context mContext,View gameHistory,List playedGames,SoundPool soundPool,HashMap soundPoolMap,BackActivity activity)
	{
		this.mContext=mContext;
		this.activity=activity;
		this.gameHistory=gameHistory;
		this.playedGames=playedGames;
		this.soundPool=soundPool;
		this.soundPoolMap=soundPoolMap;
		db=DbHelp.createDb(mContext);
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		rootUrl=sharedPreferences.getString("rootURL", "");
		playedGameLength=playedGames.size();
		initView();
	}
	private void initView()
	{		
		games=new TextView[6];		
		games[0]=(TextView) gameHistory.findViewById(R.id.game1);
		games[1]=(TextView) gameHistory.findViewById(R.id.game2);
		games[2]=(TextView) gameHistory.findViewById(R.id.game5);
		games[3]=(TextView) gameHistory.findViewById(R.id.game3);
		games[4]=(TextView) gameHistory.findViewById(R.id.game6);
		games[5]=(TextView) gameHistory.findViewById(R.id.game8);		
		for(int i=0;i<6;i++)
		{
			games[i].setFocusable(true);
			games[i].setOnFocusChangeListener(this);
			games[i].setOnClickListener(this);
		}
		// Sizes 1, 2 and 3 or more send the down key from slot 0, 1 or 2 to guideCenter; an empty
		// list sets no such link.
		if(playedGameLength==1)
		{
			games[0].setNextFocusDownId(R.id.guideCenter);
		}
		else if(playedGameLength==2)
		{
			games[1].setNextFocusDownId(R.id.guideCenter);
		}
		else if(playedGameLength>=3)
		{
			games[2].setNextFocusDownId(R.id.guideCenter);
		}
		//方框初始化
		gameImages=new ImageView[6];
		
		gameImages[0]=(ImageView) gameHistory.findViewById(R.id.game1Box);
		gameImages[1]=(ImageView) gameHistory.findViewById(R.id.game2Box);
		gameImages[2]=(ImageView) gameHistory.findViewById(R.id.game5Box);
		gameImages[3]=(ImageView) gameHistory.findViewById(R.id.game3Box);
		gameImages[4]=(ImageView) gameHistory.findViewById(R.id.game6Box);
		gameImages[5]=(ImageView) gameHistory.findViewById(R.id.game8Box);
	}	
	/**
	 * Shows at most six titles, newest first: with 8 games, slot 0 gets index 7 and slot 5 gets
	 * index 2, while slots past the list size are left untouched; the argument must hold at least
	 * playedGameLength entries.
	 */
	public void PlayedGame(List playedGames){
				if(playedGameLength<=6)
				{
					for (int i = 0; i < playedGameLength; i++) {				
						games[i].setVisibility(View.VISIBLE);
						games[i].setText(((PlayedGame) playedGames.get(playedGameLength-i -1)).getTitle());
					}				
				}
				else
				{
					for (int i = 0; i < 6; i++) {	
						games[i].setVisibility(View.VISIBLE);
						games[i].setText(((PlayedGame) playedGames.get(playedGameLength-i -1)).getTitle());
					}
				}			
			}	
	@Override
	public void onClick(View v) {
		// This static flag is set on every click, before the view id is checked.
		Utils.gameHistoryBool=true;
		switch (v.getId())
		{
			case R.id.game1:
				// The sound is posted 20 ms later on a Handler for the current thread's looper, so
				// LoadGame below runs first.
				new Handler().postDelayed(new Runnable(){  
		            public void run() {  
		            	Utils.playSound(mContext, soundPool, soundPoolMap, 1, 0);
		            }  
		         }, 20);
				// Slot 0 opens index length-1, matching the title PlayedGame put in that slot;
				// each later case steps one index further back.
				LoadGame((PlayedGame) playedGames.get(playedGameLength-1));
				break;
			case R.id.game2:
				new Handler().postDelayed(new Runnable(){  
		            public void run() {  
		            	Utils.playSound(mContext, soundPool, soundPoolMap, 1, 0);
		            }  
		         }, 20);
				LoadGame((PlayedGame) playedGames.get(playedGameLength-2));
				break;
			case R.id.game5:
				new Handler().postDelayed(new Runnable(){  
		            public void run() {  
		            	Utils.playSound(mContext, soundPool, soundPoolMap, 1, 0);
		            }  
		         }, 20);
				LoadGame((PlayedGame) playedGames.get(playedGameLength-3));
				break;
			case R.id.game3:
				new Handler().postDelayed(new Runnable(){  
		            public void run() {  
		            	Utils.playSound(mContext, soundPool, soundPoolMap, 1, 0);
		            }  
		         }, 20);
				LoadGame((PlayedGame) playedGames.get(playedGameLength-4));
				break;
			case R.id.game6:
				new Handler().postDelayed(new Runnable(){  
		            public void run() {  
		            	Utils.playSound(mContext, soundPool, soundPoolMap, 1, 0);
		            }  
		         }, 20);
				LoadGame((PlayedGame) playedGames.get(playedGameLength-5));
				break;
			case R.id.game8:	
				new Handler().postDelayed(new Runnable(){  
		            public void run() {  
		            	Utils.playSound(mContext, soundPool, soundPoolMap, 1, 0);
		            }  
		         }, 20);
				LoadGame((PlayedGame) playedGames.get(playedGameLength-6));
				break;			
		}
		
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		 switch (v.getId())
		 {
		 	case R.id.game1:
		 		if(hasFocus)
		 		{
		 			// Each focused slot shows its own box from gameImages and plays sound 2;
		 			// losing focus hides that same box.
		 			setFocusState(gameImages[0]);
		 			 new Handler().postDelayed(new Runnable(){  
		 		            public void run() {  
		 		              Utils.playSound(mContext, soundPool, soundPoolMap, 2, 0);
		 		            }  
		 		         }, 20);
		 		}
		 		else
		 		{
		 			setUnFocusState(gameImages[0]);
		 		}
		 		break;
		 	case R.id.game2:
		 		if(hasFocus)
		 		{
		 			setFocusState(gameImages[1]);
		 			 new Handler().postDelayed(new Runnable(){  
			 		            public void run() {  
			 		              Utils.playSound(mContext, soundPool, soundPoolMap, 2, 0);
			 		            }  
			 		         }, 20);
		 		}
		 		else
		 		{
		 			setUnFocusState(gameImages[1]);
		 		}
		 		break;
		 	case R.id.game5:
		 		if(hasFocus)
		 		{
		 			setFocusState(gameImages[2]);
		 			 new Handler().postDelayed(new Runnable(){  
			 		            public void run() {  
			 		              Utils.playSound(mContext, soundPool, soundPoolMap, 2, 0);
			 		            }  
			 		         }, 20);
		 		}
		 		else
		 		{
		 			setUnFocusState(gameImages[2]);
		 		}
		 		break;		 	
		 	case R.id.game3:
		 		if(hasFocus)
		 		{
		 			setFocusState(gameImages[3]);
		 			 new Handler().postDelayed(new Runnable(){  
			 		            public void run() {  
			 		              Utils.playSound(mContext, soundPool, soundPoolMap, 2, 0);
			 		            }  
			 		         }, 20);
		 		}
		 		else
		 		{
		 			setUnFocusState(gameImages[3]);
		 		}
		 		break;
		 	case R.id.game6:
		 		if(hasFocus)
		 		{
		 			setFocusState(gameImages[4]);
		 			 new Handler().postDelayed(new Runnable(){  
			 		            public void run() {  
			 		              Utils.playSound(mContext, soundPool, soundPoolMap, 2, 0);
			 		            }  
			 		         }, 20);
		 		}
		 		else
		 		{
		 			setUnFocusState(gameImages[4]);
		 		}
		 		break;
		 	case R.id.game8:
		 		if(hasFocus)
		 		{
		 			setFocusState(gameImages[5]);
		 			 new Handler().postDelayed(new Runnable(){  
			 		            public void run() {  
			 		              Utils.playSound(mContext, soundPool, soundPoolMap, 2, 0);
			 		            }  
			 		         }, 20);
		 		}
		 		else
		 		{
		 			setUnFocusState(gameImages[5]);
		 		}
		 		break;
		 }
	}
	/**
	 * Clears the animation before hiding, so a box that is hidden does not keep running its fade.
	 */
	private void setUnFocusState(ImageView imageView)
	{
		imageView.clearAnimation();
		imageView.setVisibility(View.INVISIBLE);
	}
	private void setFocusState(ImageView imageView)
	{
		imageView.setVisibility(View.VISIBLE);
		// The alpha_selected animation is reloaded on every focus gain, which restarts it from the
		// beginning.
		animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_selected);
		imageView.startAnimation(animation);
	}
	//load游戏
	private void LoadGame(PlayedGame gameInfo)
	{
		// Copies the stored row into a GameBean so that savePlayedGame can update that game's row
		// and refresh its start time before the launch.
		GameBean gameBean=new GameBean();
		gameBean.setting=gameInfo.getSetting();
		gameBean.setting_eng=gameInfo.getSetting_eng();
		gameBean.title=gameInfo.getTitle();
		gameBean.id=gameInfo.getGameId();
		gameBean.swf=gameInfo.getSwf();
		DbHelp.savePlayedGame(db, gameBean);	
		try {
			int launchFlags = Intent.URI_INTENT_SCHEME;
			// The URI is the fixed scheme followed by rootUrl and the game's setting; with the
			// default empty rootUrl, it is just the scheme plus the setting.
			Intent it = Intent.parseUri("com.ralnovel.swfplayer://"+rootUrl+gameInfo.getSetting(), launchFlags);
			// setClass makes the intent explicit, so AppEntry is started whatever the parsed URI
			// would otherwise resolve to.
			it.setClass(mContext,AppEntry.class);
			it.putExtra("swf", gameInfo.getSwf());
			it.putExtra("title", gameInfo.getTitle());
			// setFlags replaces any flags that parseUri put on the intent.
			it.setFlags(1024);
			mContext.startActivity(it);
			// Reached only when parsing succeeds; if parseUri throws, the play is already saved
			// but the activity stays open.
			activity.finish();
		} catch (URISyntaxException e)
		{
			e.printStackTrace();
		}
	}
}
