/*
 * Fetches the game catalogue from the data API on a background thread. It writes the root URL,
 * game count and game beans straight into the splash activity's fields and preferences, and saves
 * every game to the database. One row chosen at random is also saved as the played game and copied
 * into activity.lastGame, and a non-null lastGame is what makes the task report success. On
 * success onPostExecute schedules the launch; on failure it shows a network-error toast.
 */
package com.ralnovel.wanshenma.ui;

import android.os.AsyncTask;

import com.ralnovel.framework.GameBean;
import com.ralnovel.framework.http.HttpHelper;
import com.ralnovel.framework.http.SvrInfo;
import com.ralnovel.framework.utils.ToastUtils;
import com.ralnovel.wanshenma.R;
import com.ralnovel.wanshenma.ui.utils.DbHelp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashDataTask extends AsyncTask<Void, Void, Boolean> {
    
    final SplashActivity activity;
    
    public SplashDataTask(SplashActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            final JSONObject getParams = new JSONObject();
            // The request is sent with an empty JSON object as its parameters, and a null response
            // counts as failure.
            JSONObject resJson = HttpHelper.Request(SvrInfo.DATA_API, getParams);
            if (resJson == null) {
                return false;
            }
            activity.rootUrl = resJson.getString("rootURL");
            activity.prefs.edit().putString("rootURL", activity.rootUrl).apply();
            JSONArray rows = resJson.getJSONArray("gameList");
            activity.gameCount = rows.length();
            activity.prefs.edit().putInt("gameCount", activity.gameCount).apply();

            // One randomly picked game is also stored as the played game
            int targetIn = (int) (Math.random() * rows.length());
            // Math.random() lies in [0,1), so with 5 rows targetIn is 0 to 4 and always a valid
            // index; with zero rows the loop never runs and no game is picked.
            for (int i = 0; i < rows.length(); i++) {

                JSONObject record = (JSONObject) rows.opt(i);
                // Each row gets a fresh bean assigned to activity.gameBean, so after the loop that
                // field holds the last row parsed.
                activity.gameBean = new GameBean();
                activity.gameBean.title = record.getString("title");

                activity.gameBean.id = record.getString("id");
                activity.gameBean.gameFormat = record.getString("gameFormat");
                JSONObject gameMeta = record.getJSONObject("gameMeta");
                // swf and setting are filled only for flash games whose meta has both keys
                // non-null; in every other case they keep GameBean's defaults.
                if (activity.gameBean.gameFormat != null && activity.gameBean.gameFormat.equals("flash")) {
                    if (!gameMeta.isNull("swf") && !gameMeta.isNull("setting")) {
                        activity.gameBean.swf = gameMeta.getString("swf");
                        activity.gameBean.setting = gameMeta.getString("setting");
                    }
                }

                if (targetIn == i) {
                    DbHelp.savePlayedGame(activity.db, activity.gameBean);
                    DbHelp.SaveAllGame(activity.db, activity.gameBean);

                    // The copy takes only setting, swf and title, not id or gameFormat.
                    activity.lastGame = new GameBean();
                    activity.lastGame.setting = activity.gameBean.setting;
                    activity.lastGame.swf = activity.gameBean.swf;
                    activity.lastGame.title = activity.gameBean.title;
                }
                else {
                    DbHelp.SaveAllGame(activity.db, activity.gameBean);
                }
            }
        } catch (JSONException e) {
            // A malformed row ends the loop early, so the result depends on whether the randomly
            // picked row was reached before the error.
            e.printStackTrace();
        }
        return activity.lastGame != null;
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    
    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            activity.elapsedTime = System.currentTimeMillis();
            // This keeps the splash at about 3000 ms from networkCheckTime: if 1200 ms have
            // passed, launchDelayed receives 1800; after more than 3 s the value is negative.
            activity.launchDelayed(3000 - (activity.elapsedTime - activity.networkCheckTime));
        }
        else {
            ToastUtils.ShowToast(activity.context, activity.context.getResources()
                    .getString(R.string.comm_network_error_alert));
        }
    }
}
