/*
 * Shows the update prompt dialog and wires its two buttons to listeners that play sounds, slide a
 * highlight image, and install the APK or dismiss. The static lastOffset and targetOffset are
 * shared with the focus listeners, which set targetOffset, call slideImage from lastOffset to it
 * and then store it as lastOffset, so each animation continues from the previous end point. It
 * also checks whether a package is installed and downloads the APK to Utils.WSM_PATH, where
 * ApkDownloadCallback marks completion and InstallClickListener installs from.
 */
package com.ralnovel.wanshenma.ui.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.ralnovel.framework.http.TvGameStruct;
import com.ralnovel.framework.utils.Utils;
import com.ralnovel.wanshenma.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class UpdateDialog {

    /**
     * Pixel x-translation of the highlight image after its last slide. It starts at 0 and is
     * static, so DownLoadApkTips does not reset it when a new dialog opens.
     */
    static int lastOffset = 0;

    static int targetOffset = 0;
    
    /**
     * Holds the most recent slide; each slideImage call replaces it.
     */
    private static Animation animation;

    public static void DownLoadApkTips(
            final Context context, 
            TvGameStruct.VersionInfoStruct versionInfo, 
            final SoundPool soundPool, 
            final HashMap params) {
        
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        String language = settings.getString("language", "");
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own layout when shown, which would otherwise replace the custom one.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.download_tips_dialog);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        TextView textTitle = (TextView) window.findViewById(R.id.tips_dialog_title);
        TextView textApkName = (TextView) window.findViewById(R.id.tips_dialog_apk_name);
        TextView textUpdateInfo = (TextView) window.findViewById(R.id.tips_dialog_update_info);
        // Any language other than exactly "zh", including the empty default, gets the English
        // title and update text.
        if (language.equals("zh")) {
            textTitle.setText("玩神马");
            textUpdateInfo.setText("更新内容：" + versionInfo.mUpdateInfo);
        }
        else {
            textTitle.setText("Pandora Playbox");
            textUpdateInfo.setText("Update info：" + versionInfo.mUpdateInfo_eng);
        }
        final Button buttonUpdate = (Button) window.findViewById(R.id.download_apk_update);
        buttonUpdate.requestFocus();
        buttonUpdate.setOnClickListener(new InstallClickListener(context, soundPool, params, dialog));
        Button buttonCancel = (Button) window.findViewById(R.id.download_apk_cancel);
        buttonCancel.setOnClickListener(new CancelClickListener(context, soundPool, params, dialog));
        ImageView tips_bg = (ImageView) window.findViewById(R.id.bg_anim);
        buttonUpdate.setOnFocusChangeListener(new InstallFocusListener(context, soundPool, params, tips_bg));
        buttonCancel.setOnFocusChangeListener(new CancelFocusListener(context, soundPool, params, buttonUpdate, tips_bg));
        // Key presses on the dialog go to a DialogKeyListener built with the same context,
        // SoundPool and params.
        dialog.setOnKeyListener(new DialogKeyListener(context, soundPool, params));
    }
    
    static void slideImage(ImageView image, float fromXDelta, float toXDelta) {
        // The deltas are absolute pixels along x only, with a 500 ms duration. setFillAfter keeps
        // the end position, so a slide from 0 to 220 leaves the image 220 px right of its layout
        // spot.
        animation = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);
        image.startAnimation(animation);
    }
    
    /**
     * Scans every installed package and compares pkg to each packageName exactly. The GET_SERVICES
     * flag only adds service info to each entry and plays no part in the match.
     */
    public static boolean checkInstallOrNotAdobeFlashApk(Context context, String pkg) {
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> pkgList = manager.getInstalledPackages(PackageManager.GET_SERVICES);
        for (int i = 0; i < pkgList.size(); i++) {
            PackageInfo pI = pkgList.get(i);
            if (pkg.equals(pI.packageName)) {
                return true;
            }
        }
        return false;
    }
    
    public static void getDownLoadApk(Context context, String url, String path, int versionCode, final SharedPreferences preferences) {
        File apkFile = new File(Utils.WSM_PATH);
        // Any earlier file at the fixed APK path is deleted before the new download starts.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        // The two true arguments are xUtils' autoResume and autoRename flags. The call returns
        // without waiting for the download, and completion is recorded later by
        // ApkDownloadCallback.
        new HttpUtils().download(url, Utils.WSM_PATH, true, true, new ApkDownloadCallback(context, preferences));
    }
}
