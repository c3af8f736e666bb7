package com.ralnovel.framework.http;

/**
 * The servers the app calls. Their address is the setting (system property) ralnovel.server, by
 * default the stand-in server on this machine.
 */
public class SvrInfo {
	public static final String SERVER = System.getProperty("ralnovel.server", "http://127.0.0.1:18765");
	public static final String DATA_API = SERVER + "/tvgame/data";
	public static final String UPDATE_API = SERVER + "/tvgame/update";
	public static final String WEIXIN_LOGIN_SERVER = SERVER + "/weixin/login";
}
