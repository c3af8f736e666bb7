/*
 * Shows a full-screen login QR dialog, waits for the QR to be scanned, then shows the user's
 * nickname, head image and played-game history. The constructor reads the history from the
 * database, preloads three sounds and finds the header views; LoadQRDialog then starts two
 * plain-thread loops. One loop asks the login server for a fresh QR every 30 minutes under an
 * incrementing scene id kept in shared preferences. The other, started only if no nickname and
 * head image are cached, asks for user info under that scene id every 3 seconds. Network calls run
 * in AsyncTasks whose results reach the UI thread, and the loops share the QRBool and userInfoBool
 * flags, which a complete user-info reply or cancelling the dialog sets to false.
 */
package com.ralnovel.wanshenma.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.ralnovel.framework.http.SvrInfo;
import com.ralnovel.framework.utils.ToastUtils;
import com.ralnovel.wanshenma.R;
import com.ralnovel.wanshenma.ui.BackActivity;
import com.ralnovel.wanshenma.ui.dbview.PlayedGame;
import com.ralnovel.wanshenma.ui.utils.DbHelp;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanQRDialog {


    AlertDialog tips_dlg;
    Context mContext;

    private DbUtils db;
    HashMap userInfoHash;

    GameHistoryView gameHistoryView;
    private String sharedHeadImgurl,sharedNickName;
    ImageView headImage,QR;
    TextView nickName;
    String QRUrl= null;
    /**
     * Scene id sent as scene_id by both tasks, so the user-info poll asks about the QR most
     * recently requested. It is reloaded from the "qrInt" preference before each QR request, so
     * the sequence continues across dialogs and app launches.
     */
    int qrInt = 1;
    /**
     * Loop flags read by the polling threads; a thread only sees a change at its next loop check,
     * so the QR thread can run up to 30 more minutes before it notices.
     */
    boolean userInfoBool = true;
    boolean QRBool = true;

    SoundPool soundPool;
    /**
     * Maps keys 1 to 3 to the sound ids returned by SoundPool.load; GameHistoryView receives both
     * the pool and this map.
     */
    HashMap soundPoolMap;
    public BitmapUtils bitmapUtils;
    SharedPreferences sharedPreferences;
    BackActivity activity;
    /**
     * Played games, oldest startTime first (GameHistoryView shows the newest first).
     */
    List playedGameList;
    View historyView;

    /**
     * The view v must contain head_img and head_nick_name. If the database query fails,
     * playedGameList stays null and the user-info path shows no history.
     */
    public ScanQRDialog(Context context, View v, BackActivity backActivity){
        mContext = context;
        activity = backActivity;
        historyView = v;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        bitmapUtils= com.ralnovel.wanshenma.ui.utils.BUtils.initBitmapUtils(context,
                R.drawable.actv);

        db = DbHelp.createDb(context);
        try {
            playedGameList = db.findAll(Selector.from(PlayedGame.class).
                    orderBy("startTime", false));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Up to 4 sounds can play at once on the music stream; loading is asynchronous, so a sound
        // may not be ready right after this constructor returns.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPoolMap=new HashMap();
        soundPoolMap.put(1, soundPool.load(context, R.raw.barcodescanned, 1));
        soundPoolMap.put(2, soundPool.load(context, R.raw.out, 2));
        soundPoolMap.put(3, soundPool.load(context, R.raw.green, 3));

        initView();

    }

    private void initView() {


        headImage = (ImageView) historyView.findViewById(R.id.head_img);
        nickName = (TextView) historyView.findViewById(R.id.head_nick_name);

    }

    /**
     * Call once per dialog. Calling it again starts more polling threads, and those threads share
     * the same flags.
     */
    public void LoadQRDialog(){

        tips_dlg = new AlertDialog.Builder(mContext).create();
        tips_dlg.show();

        Window w = tips_dlg.getWindow();
        // The custom layout is set on the window after show(), so it replaces the content the
        // alert dialog sets up for itself.
        w.setContentView(R.layout.qr_dialog);

        QR=(ImageView)w.findViewById(R.id.scan_qr_img);

        Display d = activity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = tips_dlg.getWindow().getAttributes();  //获取对话框当前的参数值
        // Width and height are copied from the default display in pixels, which makes the dialog
        // fill the screen.
        p.width = d.getWidth();    //宽度设置为屏幕
        p.height = d.getHeight();    //高度设置为屏幕
        tips_dlg.getWindow().setAttributes(p);     //设置生效

        // Each pass fires a GetQRTask without waiting for it, then sleeps. Example: stored qrInt 5
        // requests scene 5, and after 30 minutes qrInt 6 is saved and requested on the next pass.
        new Thread(){
            @Override
            public void run() {
                while (QRBool){
                    try {
                        qrInt = sharedPreferences.getInt("qrInt", 1);
                        GetQRTask task = new GetQRTask();
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        sleep(1000*60*30);
                        qrInt++;
                        sharedPreferences.edit().putInt("qrInt", qrInt).apply();


                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();

        sharedHeadImgurl = sharedPreferences.getString("headimgurl","");
        sharedNickName = sharedPreferences.getString("nickname","");
        // If either cached field is empty, the user info is polled every 3 seconds until a
        // response arrives. Otherwise the cached profile and history are shown at once, the QR
        // loop is stopped and the dialog just opened is dismissed.
        if(sharedHeadImgurl.equals("")||sharedNickName.equals("")){
            new Thread(){
                @Override
                public void run() {
                    while (userInfoBool){
                        try {
                            GetUserInfoTask task2 = new GetUserInfoTask();
                            task2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            sleep(3000);
                        } catch (Exception e) {
                        }
                    }
                }
            }.start();

        }else {

            historyView.setVisibility(View.VISIBLE);
            gameHistoryView = new GameHistoryView(mContext,historyView,playedGameList,
                    soundPool,soundPoolMap,activity);
            gameHistoryView.PlayedGame(playedGameList);

            activity.setGoneImage();
            QRBool = false;
            tips_dlg.dismiss();

            bitmapUtils.display(headImage, sharedHeadImgurl);
            nickName.setText(sharedNickName);

        }

        tips_dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                userInfoBool = false;
                QRBool = false;


            }
        });

    }

    /**
     * Fetches the QR image URL for the current scene id; a null reply, a missing "url" or a JSON
     * error yields false.
     */
    public class GetQRTask extends AsyncTask<Void,Void,Boolean>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {

                // The reply must be a JSON object with a non-null "url" string.
                JSONObject outdata = com.ralnovel.framework.http.HttpHelper.
                        RequestGet(SvrInfo.WEIXIN_LOGIN_SERVER + "?scene_id="+qrInt+"&cmd="+"getQR");
                if (outdata == null){
                    return false;
                }

                if (!outdata.isNull("url")) {
                    QRUrl = outdata.getString("url");
                } else {
                    return false;
                }

            } catch (JSONException e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            if (aBoolean) {

                // The flag and URL are kept in preferences; within this class only the displayed
                // image uses the URL.
                sharedPreferences.edit().putBoolean("getQR",true).apply();
                sharedPreferences.edit().putString("QRUrl", QRUrl).apply();

                // Displays through CustomBitmapLoadCallBack, so the loaded QR is scaled to the
                // screen width before it is shown.
                bitmapUtils.display(QR,QRUrl,new CustomBitmapLoadCallBack());

            } else{
                // Failure only shows a toast; the next try happens on the next pass of the
                // 30-minute loop.
                ToastUtils.ShowToast(mContext, mContext.getResources().getString(R.string.error));
            }

        }

    }

    /**
     * Polls the server for the profile bound to the current scene id; success needs both
     * "nickname" and "headimgurl" in the reply.
     */
    public class GetUserInfoTask extends AsyncTask<Void,Void,Boolean>{


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            try {

                JSONObject outdata = com.ralnovel.framework.http.HttpHelper.
                        RequestGet(SvrInfo.WEIXIN_LOGIN_SERVER+"?scene_id="+qrInt+"&cmd="+"getUserInfo");
                if (outdata == null){
                    return false;
                }
                // A new map is made on each poll, so a success reads only fields from this reply.
                userInfoHash = new HashMap();

                if (!outdata.isNull("nickname")) {
                    userInfoHash.put("nickname",outdata.getString("nickname"));
                }
                if (!outdata.isNull("headimgurl")) {
                    userInfoHash.put("headimgurl", outdata.getString("headimgurl"));
                }


            } catch (JSONException e) {
            }

            // Until the user scans, the answer lacks the nickname and head image: keep polling.
            return userInfoHash.containsKey("nickname") && userInfoHash.containsKey("headimgurl");
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            if(aBoolean){

                // Both flags are cleared before any UI work, so the loops stop scheduling new
                // requests once a full profile arrives.
                userInfoBool = false;
                QRBool = false;

                // The null checks let a late reply pass safely if the dialog was never shown or
                // has already been dismissed.
                if(tips_dlg!=null && tips_dlg.isShowing()){
                    tips_dlg.dismiss();
                }

                if(activity !=null){
                    activity.setGoneImage();
                }

                if(historyView!=null){
                    historyView.setVisibility(View.VISIBLE);
                }

                // History is shown only when the database read succeeded; the header is filled in
                // either case.
                if(playedGameList !=null){
                    gameHistoryView = new GameHistoryView(mContext,historyView,playedGameList,
                            soundPool,soundPoolMap,activity);
                    gameHistoryView.PlayedGame(playedGameList);
                }

                if (sharedPreferences != null){
                    sharedPreferences.edit().putBoolean("getUserInfo",true).apply();
                    // Caching both fields makes the next LoadQRDialog call take the cached branch
                    // and skip the user-info loop.
                    sharedPreferences.edit().putString("headimgurl",(String)userInfoHash.get("headimgurl")).apply();
                    sharedPreferences.edit().putString("nickname",(String)userInfoHash.get("nickname")).apply();

                }

                if (headImage != null && nickName != null){
                    bitmapUtils.display(headImage, (String) userInfoHash.get("headimgurl"));
                    nickName.setText((String) userInfoHash.get("nickname"));
                }
            }

        }


    }

    /**
     * Replaces xUtils' default display so the loaded bitmap is scaled before it is set on the
     * ImageView.
     */
    public class CustomBitmapLoadCallBack extends com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack<ImageView> {

        @Override
        public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, com.lidroid.xutils.bitmap.BitmapDisplayConfig config, BitmapLoadFrom from) {
            container.setImageDrawable(new BitmapDrawable(container.getResources(), big(bitmap)));
        }

        /**
         * Scales both axes by screen width / 1280, which keeps the aspect ratio; the screen height
         * is read but not used. Example: on a 1920-pixel-wide screen the factor is 1.5, so a
         * 430x430 QR becomes 645x645; on a 720-pixel screen it is 0.5625.
         */
        public Bitmap big(Bitmap bitmap){
            // 获得图片的宽，高
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // 设置想要的大小
            Display d = activity.getWindowManager().getDefaultDisplay();
            int newWidth = d.getWidth();
            int newHeight = d.getHeight();
            // 计算缩放比例
            float scaleWidth = ((float) newWidth) / 1280;
            float scaleHeight = scaleWidth;
            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // 得到新的图片
            Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                    matrix, true);
            return  newbm;
        }


        @Override
        public void onLoading(ImageView container, String uri, com.lidroid.xutils.bitmap.BitmapDisplayConfig config, long total, long current) {
        }

    }

}
