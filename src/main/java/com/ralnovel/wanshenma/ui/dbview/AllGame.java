/*
 * Describes one row of the "AllGame" table for the xUtils database layer. Each @Column field maps
 * to a column whose name matches the field name, and the getters and setters move values between
 * that row and callers. Every stored field is a String, including the colour, like and start time
 * values. Titles, settings and both image URLs come in pairs, a plain field and an _eng field, so
 * a caller can choose which variant to show. The numeric id is held by EntityBase and is read here
 * only through getId() in toString.
 */
package com.ralnovel.wanshenma.ui.dbview;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.annotation.Unique;

@Table(name = "AllGame")
public class AllGame extends EntityBase {
    @Column(column = "title")
    private String title;
    @Column(column = "title_eng")
    private String title_eng;
    @Column(column = "backGroundColor")
    private String backGroundColor;
    /**
     * like is stored as text as well; toString prints it without the quotes that surround the
     * other string fields.
     */
    @Column(column = "like")
    private String like;
    @Column(column = "gameFormat")
    private String gameFormat;
    @Column(column = "setting")
    private String setting;
    @Column(column = "setting_eng")
    private String setting_eng;
    @Column(column = "swf")
    private String swf;
    @Column(column = "typeOne")
    private String typeOne;
    @Column(column = "gameIntro")
    private String gameIntro;
    @Column(column = "urlBig")
    private String urlBig;
    @Column(column = "urlSmall")
    private String urlSmall;
    @Column(column = "urlBig_eng")
    private String urlBig_eng;
    @Column(column = "urlSmall_eng")
    private String urlSmall_eng;
    @Unique
    private String gameId;
    @Column(column = "startTime")
    private String startTime;
    /**
     * As a static field it belongs to the class, not to any stored row, so no row carries a value
     * for it.
     */
    public static String staticFieldWillIgnore;
    @Transient
    public String willIgnore;

    /**
     * The getters return the backing fields with no checks or conversion, so a null or empty value
     * comes back unchanged.
     */
    public String getBackGroundColor() {
        return backGroundColor;
    }

    public String getGameFormat() {
        return gameFormat;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameIntro() {
        return gameIntro;
    }

    public String getLike() {
        return like;
    }

    public String getSetting() {
        return setting;
    }

    public String getSetting_eng() {
        return setting_eng;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSwf() {
        return swf;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_eng() {
        return title_eng;
    }

    public String getTypeOne() {
        return typeOne;
    }

    public String getUrlBig() {
        return urlBig;
    }

    public String getUrlBig_eng() {
        return urlBig_eng;
    }

    public String getUrlSmall() {
        return urlSmall;
    }

    public String getUrlSmall_eng() {
        return urlSmall_eng;
    }

    /**
     * The setters store the given value as is; nothing here trims, validates or rejects null.
     */
    public void setBackGroundColor(String backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    public void setGameFormat(String gameFormat) {
        this.gameFormat = gameFormat;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameIntro(String gameIntro) {
        this.gameIntro = gameIntro;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public void setSetting_eng(String setting_eng) {
        this.setting_eng = setting_eng;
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

    public void setTypeOne(String typeOne) {
        this.typeOne = typeOne;
    }

    public void setUrlBig(String urlBig) {
        this.urlBig = urlBig;
    }

    public void setUrlBig_eng(String urlBig_eng) {
        this.urlBig_eng = urlBig_eng;
    }

    public void setUrlSmall(String urlSmall) {
        this.urlSmall = urlSmall;
    }

    public void setUrlSmall_eng(String urlSmall_eng) {
        this.urlSmall_eng = urlSmall_eng;
    }


    /**
     * Builds a debug string of the id followed by every mapped field, in declaration order. Null
     * fields are printed as the text null, so a missing title shows as title='null'. willIgnore is
     * left out.
     */
    @Override
    public String toString() {
        return "AllGame{" +
                "id=" + getId() +
                ", title='" + title + '\'' +
                ", title_eng='" + title_eng + '\'' +
                ", backGroundColor='" + backGroundColor + '\'' +
                ", like=" + like +
                ", gameFormat='" + gameFormat + '\'' +
                ", setting='" + setting + '\'' +
                ", setting_eng='" + setting_eng + '\'' +
                ", swf='" + swf + '\'' +
                ", typeOne='" + typeOne + '\'' +
                ", gameIntro='" + gameIntro + '\'' +
                ", urlBig='" + urlBig + '\'' +
                ", urlSmall='" + urlSmall + '\'' +
                ", urlBig_eng='" + urlBig_eng + '\'' +
                ", urlSmall_eng='" + urlSmall_eng + '\'' +
                ", gameId='" + gameId + '\'' +
                ", startTime='" + startTime + '\'' +
                '}';
    }
}
