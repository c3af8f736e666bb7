/*
 * Maps one played game to a database row, keyed uniquely by game id, with its title and setting in
 * two languages, the swf path and a start time. The methods are plain field accessors with no
 * checks.
 */
package com.ralnovel.wanshenma.ui.dbview;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Unique;

/**
 * xUtils DbUtils maps this entity to the "PlayedGame" table: the games played, with when each was
 * last started (as text from Utils.getDate).
 */
@Table(name = "PlayedGame")
public class PlayedGame extends EntityBase {
    @Column(column = "title")
    private String title;
    @Column(column = "title_eng")
    private String title_eng;
    @Column(column = "setting")
    private String setting;
    @Column(column = "setting_eng")
    private String setting_eng;
    @Column(column = "swf")
    private String swf;
    /**
     * The unique constraint allows at most one row per game id, so a game played again matches its
     * existing row instead of adding another.
     */
    @Unique
    private String gameId;
    /**
     * The start time is stored as a string, so ordering by this column compares text, which
     * matches time order only for the getDate format.
     */
    @Column(column = "startTime")
    private String startTime;

    public String getGameId() {
        return gameId;
    }

    public String getSetting() {
        return setting;
    }

    public String getSetting_eng() {
        return setting_eng;
    }

    public String getSwf() {
        return swf;
    }

    public String getTitle() {
        return title;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSwf(String swf) {
        this.swf = swf;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_eng(String title_eng) {
        this.title_eng = title_eng;
    }
}
