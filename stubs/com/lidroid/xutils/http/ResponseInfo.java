/*
 * Stand-in for xUtils 2's http.ResponseInfo: plain, own code written from the app's callers (not
 * the library's source). The result of a successful request: the body as a String for
 * HttpUtils.send, the written File for HttpUtils.download.
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
