/*
 * Receives the events of the update APK download. Start and progress are ignored, a failure shows
 * a toast with the error message, and a success sets the downloadApk preference to true.
 */
package com.ralnovel.wanshenma.ui.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ralnovel.framework.utils.ToastUtils;

import java.io.File;

final class ApkDownloadCallback extends RequestCallBack<File> {
    
    final Context context;
    
    final SharedPreferences preferences;
    
    ApkDownloadCallback(Context context, SharedPreferences preferences) {
        super();
        this.context = context;
        this.preferences = preferences;
    }
    
    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtils.ShowToast(context, "下载失败..." + msg);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // Only a flag is stored; installation later reads the file from the fixed path
        // Utils.WSM_PATH, where getDownLoadApk saves it.
        preferences.edit().putBoolean("downloadApk", true).apply();
    }
}
