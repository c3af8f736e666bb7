/*
 * Handles the update-API reply. It finds the entry in the "gamecenter" array whose channel matches
 * this app's channel meta-data and copies its text, version and URL into activity.versionInfo.
 * When that version is above versionCode, it saves the details to prefs and starts the download
 * through UpdateDialog. Failures are ignored.
 */
package com.ralnovel.wanshenma.ui;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ralnovel.framework.http.TvGameStruct;
import com.ralnovel.framework.utils.Utils;
import com.ralnovel.wanshenma.ui.update.UpdateDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback extends RequestCallBack {

	final BackActivity activity;
	
	VersionCheckCallback(BackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {

	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		String channel = Utils.readMetaDataFromApplication(activity.context);
		try {
			if (activity.versionInfo == null) {
				activity.versionInfo = new TvGameStruct.VersionInfoStruct();
			}
			JSONObject jsonObj = new JSONObject((String) responseInfo.result);
			JSONArray jsonArray = jsonObj.getJSONArray("gamecenter");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject entry = (JSONObject) jsonArray.opt(i);
				// mChannel is overwritten for every entry, so after the loop it holds the last
				// entry's channel. The other fields change only on a match, and the last match
				// wins.
				activity.versionInfo.mChannel = entry
						.getString("channel");
				if (channel.equals(activity.versionInfo.mChannel)) {
					activity.versionInfo.mUpdateInfo = entry
							.getString("update_info");
					if(!entry.isNull("update_info_eng")){
						activity.versionInfo.mUpdateInfo_eng = entry
							.getString("update_info_eng");
					}
					activity.versionInfo.mVersionNum = entry
							.getString("version");
					activity.versionInfo.mDownUrl = entry
							.getString("download_url");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// With no matching entry the version becomes "0", which is never greater than versionCode,
		// so nothing is downloaded.
		if (activity.versionInfo.mVersionNum == null) {
			activity.versionInfo.mVersionNum = "0";
		}
		// A non-numeric version makes parseFloat throw here. With server "5" and versionCode 4, 4
		// < 5, so the download starts.
		float versionNum = Float.parseFloat(activity.versionInfo.mVersionNum);
		if (activity.versionCode < versionNum) {
			int num = 0;
			if (activity.versionInfo.mVersionNum != null
					&& activity.versionInfo.mVersionNum != "") {
				// The cast truncates, so "5.7" gives 5.
				num = (int) versionNum;
			}
			// Saved so a later BackActivity.onStart can rebuild the install tips from prefs once
			// the download flag is set.
			activity.prefs.edit()
					.putString("VersionNum", activity.versionInfo.mVersionNum)
					.apply();
			activity.prefs.edit()
					.putString("UpdateInfo", activity.versionInfo.mUpdateInfo)
					.apply();
			activity.prefs.edit()
					.putString("UpdateInfo_eng",
							activity.versionInfo.mUpdateInfo_eng).apply();
			UpdateDialog.getDownLoadApk(activity.context,
					activity.versionInfo.mDownUrl, "wanshenma", num,
					activity.prefs);
		}

	}

}
