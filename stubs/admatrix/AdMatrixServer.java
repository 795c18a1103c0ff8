// Stand-in for the ad-matrix server (not rebuilt): a loopback HTTPS server that answers the launcher's
// list request with entries from a JSON data file. Its certificate is made by the JDK's keytool when
// first needed and lasts a day.
package admatrix;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AdMatrixServer {
    /** The app's Urls.APPID. */
    private static final String APP_ID = "YOUR_APP_ID";
    /** The host of the app's list URL, which the certificate names. */
    private static final String HOST = "api.admatrix.example";
    private static final String PASSWORD = UUID.randomUUID().toString();
    private static File keyStore;
    private final String dataJson;
    private HttpsServer server;
    private ServerSocket proxy;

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
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore())) {
                keys.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/run/api/v1/mads/list", this::answer);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        if (proxy != null) {
            try {
                proxy.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Lets the app's fixed https URL reach this server: the JVM's https proxy setting points at a
     * loopback proxy that tunnels each CONNECT here, and its trust store setting at this server's
     * certificate. Call it before the app's first request, which builds its client.
     */
    public void useAsProxy() {
        try {
            proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        daemon(() -> {
            try {
                while (true) {
                    Socket client = proxy.accept();
                    daemon(() -> tunnel(client));
                }
            } catch (IOException closed) {
                // stop() closed the proxy
            }
        });
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", keyStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** One key pair and certificate for HOST a run, made with the JDK's keytool. */
    private static synchronized File keyStore() {
        if (keyStore == null) {
            try {
                File dir = Files.createTempDirectory("admatrix").toFile();
                File file = new File(dir, "admatrix.p12");
                File log = new File(dir, "keytool.log");
                Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-alias", "admatrix", "-keyalg", "EC", "-groupname", "secp256r1",
                        "-validity", "1", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST,
                        "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", PASSWORD)
                        .redirectErrorStream(true).redirectOutput(log).start();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed: " + new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
                }
                keyStore = file;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        return keyStore;
    }

    /** Answers a CONNECT request, then copies bytes both ways between the client and this server. */
    private void tunnel(Socket client) {
        try (Socket from = client; Socket to = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            InputStream in = from.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b == -1) {
                    return;
                }
                head.append((char) b);
            }
            from.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> copy(from, to));
            copy(to, from);
        } catch (IOException ignored) {
            // either side closed
        }
    }

    private static void copy(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
            // either side closed
        }
    }

    private static void daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "admatrix-proxy");
        thread.setDaemon(true);
        thread.start();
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
