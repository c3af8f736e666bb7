package com.ralnovel.framework.http;

public class TvGameStruct {

	/**
	 * One channel's entry of the update server's "gamecenter" list.
	 */
	public static class VersionInfoStruct {
		public String mChannel;
		public String mVersionNum;
		public String mUpdateInfo;
		public String mUpdateInfo_eng;
		public String mDownUrl;
	}
}
