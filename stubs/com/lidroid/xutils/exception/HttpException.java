/*
 * Stand-in for xUtils 2's exception.HttpException: plain, own code written from the app's callers
 * (not the library's source). HttpUtils hands it to RequestCallBack.onFailure for a failed
 * connection or an answer outside 2xx.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
