/*
 * Describes one row of the "NoPlayedGame" table for the xUtils database layer. It has the same
 * String fields as AllGame, with a plain and an _eng variant for the title, setting and both image
 * URLs, plus apk, apkVersion and html columns. Each @Column field maps to a column whose name
 * matches the field name, and the getters and setters move values between that row and callers.
 * The numeric id is held by EntityBase and is read here only through getId() in toString. This
 * class has no static or @Transient fields, so every instance field is part of the mapping.
 */
package com.ralnovel.wanshenma.ui.dbview;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Unique;

@Table(name = "NoPlayedGame")
public class NoPlayedGame extends EntityBase {
    @Column(column = "title")
    private String title;
    @Column(column = "title_eng")
    private String title_eng;
    @Column(column = "backGroundColor")
    private String backGroundColor;
    /**
     * like is stored as text; toString prints it without the quotes that wrap the other string
     * fields.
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
    /**
     * apk is kept as plain text; nothing in this class checks its form or content.
     */
    @Column(column = "apk")
    private String apk;
    /**
     * apkVersion is a String rather than a number, and this class never parses or compares it.
     */
    @Column(column = "apkVersion")
    private String apkVersion;
    /**
     * html is another free text column with no checks applied when it is set.
     */
    @Column(column = "html")
    private String html;

    /**
     * startTime is stored as text, so any ordering by it would follow string order rather than
     * time order.
     */
    @Column(column = "startTime")
    private String startTime;

    /**
     * The getters return the backing fields with no conversion; null or empty values come back
     * exactly as they were stored.
     */
    public String getApk() {
        return apk;
    }

    public String getApkVersion() {
        return apkVersion;
    }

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

    public String getHtml() {
        return html;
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
     * The setters assign the given value directly, accepting null and empty strings alike.
     */
    public void setApk(String apk) {
        this.apk = apk;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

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

    public void setHtml(String html) {
        this.html = html;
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
     * Prints the id and every field, but not in declaration order: swf is moved after gameId and
     * is followed by apk, apkVersion, html and startTime. Null fields are printed as the text
     * null.
     */
    @Override
    public String toString() {
        return "NoPlayedGame{" +
                "id=" + getId() +
                ", title='" + title + '\'' +
                ", title_eng='" + title_eng + '\'' +
                ", backGroundColor='" + backGroundColor + '\'' +
                ", like=" + like +
                ", gameFormat='" + gameFormat + '\'' +
                ", setting='" + setting + '\'' +
                ", setting_eng='" + setting_eng + '\'' +
                ", typeOne='" + typeOne + '\'' +
                ", gameIntro='" + gameIntro + '\'' +
                ", urlBig='" + urlBig + '\'' +
                ", urlSmall='" + urlSmall + '\'' +
                ", urlBig_eng='" + urlBig_eng + '\'' +
                ", urlSmall_eng='" + urlSmall_eng + '\'' +
                ", gameId='" + gameId + '\'' +
                ", swf='" + swf + '\'' +
                ", apk='" + apk + '\'' +
                ", apkVersion='" + apkVersion + '\'' +
                ", html='" + html + '\'' +
                ", startTime='" + startTime + '\'' +
                '}';
    }
}
