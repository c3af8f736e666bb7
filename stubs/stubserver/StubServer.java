/*
 * Stand-in for the servers the app and the library call: the game data service (SvrInfo.DATA_API),
 * the update service (UPDATE_API) and the APK it names, the WeChat login service
 * (WEIXIN_LOGIN_SERVER, a sign-in service: plain) with its QR and avatar images, and the analytics
 * endpoint. It listens on the port of the setting ralnovel.server and serves what the data files in
 * stubs/data hold (the setting stubs.dir names stubs/), with ${host} replaced by the address the
 * request was sent to.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class StubServer {
    private static HttpServer server;
    /** The scene ids of the QR codes scanned on a phone and not yet answered to getUserInfo. */
    private static final List<String> pendingScans = new ArrayList<>();

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        URI address = URI.create(System.getProperty("ralnovel.server", "http://127.0.0.1:18765"));
        try {
            server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        } catch (BindException e) {
            return; // already served by this JVM's other class loader
        }
        server.createContext("/tvgame/data", ex -> send(ex, 200, "application/json", text(ex, "games.json")));
        server.createContext("/tvgame/update", ex -> send(ex, 200, "application/json", text(ex, "update.json")));
        server.createContext("/weixin/login", StubServer::login);
        server.createContext("/analytics", new AnalyticsHandler());
        server.createContext("/files/", ex -> {
            File file = data(ex.getRequestURI().getPath().substring("/files/".length()));
            if (file.isFile()) {
                send(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The phone's part of the QR login: the user scanned the QR code of this scene. */
    public static synchronized void scan(String scene) {
        pendingScans.add(scene);
    }

    private static void login(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getQuery();
        String cmd = query == null ? "" : query.replaceAll(".*\\bcmd=([^&]*).*", "$1");
        String scene = query == null ? "" : query.replaceAll(".*\\bscene_id=([^&]*).*|.*", "$1");
        if (cmd.equals("getQR")) {
            String body = "{\"url\":\"http://" + host(ex) + "/files/qr.png\"}";
            send(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
        } else if (cmd.equals("scan")) {
            scan(scene);
            send(ex, 200, "application/json", "{\"scanned\":true}".getBytes(StandardCharsets.UTF_8));
        } else if (cmd.equals("getUserInfo")) {
            // before the scan the user is not known yet
            byte[] user = takeScan(scene) ? text(ex, "user.json") : "{}".getBytes(StandardCharsets.UTF_8);
            send(ex, 200, "application/json", user);
        } else {
            send(ex, 404, "text/plain", ("no answer for " + query).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static synchronized boolean takeScan(String scene) {
        return pendingScans.remove(scene);
    }

    static File data(String name) {
        return new File(System.getProperty("stubs.dir", "stubs"), "data/" + name);
    }

    static String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host != null ? host : ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort();
    }

    private static byte[] text(HttpExchange ex, String name) throws IOException {
        String text = new String(Files.readAllBytes(data(name).toPath()), StandardCharsets.UTF_8);
        return text.replace("${host}", host(ex)).getBytes(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getRequestBody().readAllBytes();
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
