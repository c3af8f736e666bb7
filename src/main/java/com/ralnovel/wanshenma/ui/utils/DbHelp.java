/*
 * Static helpers around an xUtils DbUtils handle for the "tvgame" database, which holds the three
 * tables mapped from AllGame, NoPlayedGame and PlayedGame. Callers get a handle from createDb and
 * pass it into every other method. The list readers return a whole table, or null when the query
 * throws. The two save methods write one row per gameId: they update the first match or insert a
 * new row. Every DbException is printed and swallowed, so callers cannot tell whether a write took
 * effect.
 */
package com.ralnovel.wanshenma.ui.utils;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.ralnovel.framework.GameBean;
import com.ralnovel.framework.utils.Utils;
import com.ralnovel.wanshenma.ui.dbview.AllGame;
import com.ralnovel.wanshenma.ui.dbview.NoPlayedGame;
import com.ralnovel.wanshenma.ui.dbview.PlayedGame;

import java.util.List;

public class DbHelp
{
	public static DbUtils createDb(Context context)
	{	
		// The name and version are fixed here, so every caller that goes through createDb opens
		// the same database file.
		DbUtils.DaoConfig config = new DbUtils.DaoConfig(context);
		config.setDbName("tvgame");
		config.setDbVersion(1);
		DbUtils db=DbUtils.create(config);
		db.configAllowTransaction(true);
		return db;
	}
	public static List getAllGameList(DbUtils db)
	{
		// Stays null if findAll throws, so callers must check for null as well as for an empty
		// list.
		List allGame=null;
		try {
			allGame = db.findAll(Selector.from(AllGame.class));
		} catch (DbException e) {
			e.printStackTrace();
		}     
		return allGame;		
	}
	/**
	 * Writes gameBean into the AllGame table keyed on gameId: for example, id "g1" with an
	 * existing row updates that row, and otherwise a new row is saved.
	 */
	public static void SaveAllGame(DbUtils db,GameBean gameBean)
	{
		List list=null;
		boolean isExists=false;
		String game_id=gameBean.id;
		try {
			 list = db.findAll(Selector.from(AllGame.class).where("gameId", "=", game_id));
			// A null or empty result both count as "not found" and lead to an insert.
			if(list!=null&&list.size()>0)
			{
				isExists=true;
			}
			else
			{
				isExists=false;
			}			
			AllGame allGame=new AllGame();
				// Null fields in the bean are skipped, so an update keeps the stored column value
				// instead of blanking it.
				if(gameBean.id!=null)
				allGame.setGameId(gameBean.id);
				if(gameBean.title!=null)
				allGame.setTitle(gameBean.title);
				if(gameBean.swf!=null)
				allGame.setSwf(gameBean.swf);
				if(gameBean.setting!=null)
				allGame.setSetting(gameBean.setting);
				if(isExists)
				{	
					// Only the first matching row is updated; any further rows with the same
					// gameId are left as they are.
					AllGame updateAllGame=(AllGame) list.get(0);
					if(gameBean.id!=null)
					updateAllGame.setGameId(gameBean.id);
					if(gameBean.title!=null)
					updateAllGame.setTitle(gameBean.title);
					if(gameBean.swf!=null)
					updateAllGame.setSwf(gameBean.swf);
					if(gameBean.setting!=null)
					updateAllGame.setSetting(gameBean.setting);
					db.update(updateAllGame);
				}
				else
				{
					db.save(allGame);
				}
				
		} catch (DbException e) {
			e.printStackTrace();
		}  
		
	}
	public static List getNoPlayedGameList(DbUtils db)
	{
		List noPlayedGame=null;
		try {
			noPlayedGame = db.findAll(Selector.from(NoPlayedGame.class));
		} catch (DbException e) {
			e.printStackTrace();
		}     
		return noPlayedGame;		
	}
	public static void deleteDataFromNoPlayedGame(DbUtils db)
	{
		try {
			// Removes every row of the NoPlayedGame table, with no filter.
			db.deleteAll(NoPlayedGame.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	public static List getPlayedGameList(DbUtils db)
	{
		List playedGame=null;
		try {
			playedGame = db.findAll(Selector.from(PlayedGame.class));
		} catch (DbException e) {
			e.printStackTrace();
		}     
		return playedGame;		
	}
	/**
	 * Same lookup, update or insert as SaveAllGame, but on the PlayedGame table, and it also
	 * stamps a start time.
	 */
	public static void savePlayedGame(DbUtils db,GameBean gameBean)
	{
		List list=null;
		boolean isExists=false;
		String game_id=gameBean.id;
		try {
			 list = db.findAll(Selector.from(PlayedGame.class).where("gameId", "=", game_id));
			if(list!=null&&list.size()>0)
			{
				isExists=true;
			}
			else
			{
				isExists=false;
			}			
			PlayedGame playedGame=new PlayedGame();
				if(gameBean.id!=null)
				playedGame.setGameId(gameBean.id);
				if(gameBean.title!=null)
				playedGame.setTitle(gameBean.title);
				if(gameBean.swf!=null)
				playedGame.setSwf(gameBean.swf);
				if(gameBean.setting!=null)
				playedGame.setSetting(gameBean.setting);
				playedGame.setStartTime(Utils.getDate(System.currentTimeMillis()));
				if(isExists)
				{	
					PlayedGame updatePlayedGame=(PlayedGame) list.get(0);
					if(gameBean.id!=null)
					updatePlayedGame.setGameId(gameBean.id);
					if(gameBean.title!=null)
					updatePlayedGame.setTitle(gameBean.title);
					if(gameBean.swf!=null)
					updatePlayedGame.setSwf(gameBean.swf);
					if(gameBean.setting!=null)
					updatePlayedGame.setSetting(gameBean.setting);
					// The start time is refreshed on the update path too, so replaying a game
					// moves its stamp to the latest launch.
					updatePlayedGame.setStartTime(Utils.getDate(System.currentTimeMillis()));
					db.update(updatePlayedGame);
				}
				else
				{
					db.save(playedGame);
				}
				
		} catch (DbException e) {
			e.printStackTrace();
		}  
		
	}
	
}
