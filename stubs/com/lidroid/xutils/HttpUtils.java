/*
 * Stand-in for xUtils 2's HttpUtils: plain, own code written from the app's callers (not the
 * library's source). Requests run with HttpURLConnection on AsyncTask.THREAD_POOL_EXECUTOR; the
 * callback's onStart runs at once on the calling thread (the app calls from the main thread), and
 * onLoading, onSuccess and onFailure are posted to the main thread. An answer outside 2xx, or any
 * error, ends in onFailure.
 *
 * download always fetches the whole file and overwrites the target under the name given:
 * autoResume and autoRename are accepted and ignored.
 */
package com.lidroid.xutils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpUtils() {
    }

    /** Sends a request without a body; onSuccess gets the answer's body as a UTF-8 String. */
    public void send(final HttpRequest.HttpMethod method, final String url,
            final RequestCallBack<String> callBack) {
        callBack.onStart();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                HttpURLConnection connection = connect(method, url);
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    copy(in, body, 0, null);
                    String text = new String(body.toByteArray(), StandardCharsets.UTF_8);
                    ResponseInfo<String> info = new ResponseInfo<>(text);
                    mainHandler.post(() -> callBack.onSuccess(info));
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                fail(callBack, e);
            }
        });
    }

    /** Downloads url into the file target (making its folders); onSuccess gets that File. */
    public void download(final String url, final String target, boolean autoResume,
            boolean autoRename, final RequestCallBack<File> callBack) {
        callBack.onStart();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                HttpURLConnection connection = connect(HttpRequest.HttpMethod.GET, url);
                File file = new File(target);
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (InputStream in = connection.getInputStream();
                        OutputStream out = new FileOutputStream(file)) {
                    copy(in, out, connection.getContentLengthLong(), callBack);
                } finally {
                    connection.disconnect();
                }
                ResponseInfo<File> info = new ResponseInfo<>(file);
                mainHandler.post(() -> callBack.onSuccess(info));
            } catch (Exception e) {
                fail(callBack, e);
            }
        });
    }

    /** Opens the connection and checks for a 2xx answer; a POST is sent with an empty body. */
    private static HttpURLConnection connect(HttpRequest.HttpMethod method, String url)
            throws IOException, HttpException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method.name());
        if (method == HttpRequest.HttpMethod.POST) {
            connection.setDoOutput(true);
            connection.getOutputStream().close();
        }
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            String message = "HTTP " + code + " " + connection.getResponseMessage();
            connection.disconnect();
            throw new HttpException(message);
        }
        return connection;
    }

    /** Copies in to out; with a callback, posts onLoading(total, bytes so far) after each chunk. */
    private void copy(InputStream in, OutputStream out, final long total,
            final RequestCallBack<?> callBack) throws IOException {
        byte[] buffer = new byte[8192];
        long current = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            current += n;
            if (callBack != null) {
                final long done = current;
                mainHandler.post(() -> callBack.onLoading(total, done, false));
            }
        }
    }

    private void fail(final RequestCallBack<?> callBack, Exception e) {
        final HttpException error =
                e instanceof HttpException ? (HttpException) e : new HttpException(e);
        mainHandler.post(() -> callBack.onFailure(error, error.getMessage()));
    }
}
