/*
 * Stand-in for xUtils 2's http.callback.RequestCallBack: plain, own code written from the app's
 * callers (not the library's source). HttpUtils calls it on the main thread: onStart, then
 * onLoading while a download runs, then onSuccess or onFailure.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {
    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
