package app.protocol;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Sends a request to the analytics endpoint and reads the answer. */
public class ResourceBase {
    private static final String TAG = ResourceBase.class.getName();

    /** The analytics endpoint: the server address setting ralnovel.server, then /analytics. */
    static String endpoint() {
        return System.getProperty("ralnovel.server", "http://127.0.0.1:18765") + "/analytics";
    }

    /**
     * POSTs the request's body, written with the standard protocol, and reads the answer into a new
     * struct of the given type; null when no answer comes or it can't be read.
     */
    protected StructBase loadResource(RequestBase request, Class<? extends StructBase> type) {
        try {
            Protocol body = new Protocol();
            request.getBody().write(body);
            HttpURLConnection connection = (HttpURLConnection) new URL(endpoint()).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-thrift");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toByteArray());
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, n);
                }
            }
            StructBase result = type.getDeclaredConstructor().newInstance();
            result.read(new Protocol(answer.toByteArray()));
            return result;
        } catch (IOException | CodecException | ReflectiveOperationException e) {
            Log.e(TAG, "no readable answer from " + endpoint(), e);
            return null;
        }
    }
}
