// Stand-in for the ad-matrix server (not rebuilt): a loopback HTTP server that answers the launcher's
// list request with entries from a JSON data file.
package admatrix;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AdMatrixServer {
    /** The app's Urls.APPID. */
    private static final String APP_ID = "YOUR_APP_ID";
    private final String dataJson;
    private HttpServer server;

    /** dataJson: the JSON array text of the entries. */
    public AdMatrixServer(String dataJson) {
        this.dataJson = dataJson;
    }

    /** The entries of stubs/admatrix/mads.json, read from the project root. */
    public static String defaultData() {
        try {
            return new String(Files.readAllBytes(Paths.get("stubs/admatrix/mads.json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Binds 127.0.0.1 on a free port and returns the port. */
    public int start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/run/api/v1/mads/list", this::answer);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Lets the app's fixed http URL reach this server through the JVM's proxy setting. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private void answer(HttpExchange exchange) throws IOException {
        String appId = formValue(readBody(exchange.getRequestBody()), "appid");
        String answer = "{\"data\":" + (APP_ID.equals(appId) ? dataJson : "null") + "}";
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The decoded value of key in an application/x-www-form-urlencoded body, or null. */
    private static String formValue(String form, String key) throws IOException {
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && URLDecoder.decode(pair.substring(0, equals), "UTF-8").equals(key)) {
                return URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
            }
        }
        return null;
    }
}
