package com.ralnovel.framework;

/**
 * One game of the data server's game list, as the screens pass it around.
 */
public class GameBean {
	public String id;
	public String title;
	public String gameFormat;
	public String swf;
	public String setting;
	public String setting_eng;
}
