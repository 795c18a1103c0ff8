/*
 * The server starts in the constructor on an OS-chosen loopback port; `url` builds addresses
 * against that port, and callers must `stop` it to free the port.
 */
package com.qq.e.comm.plugin.download;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Answers GETs on 127.0.0.1 for the plug-in's tests and example: fixed bodies by path, 404 otherwise. */
public final class LoopbackServer {
    /**
     * Each request's path and query, in arrival order; copy-on-write because the handler thread
     * writes while the test thread reads.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public LoopbackServer(Map<String, byte[]> bodies) throws IOException {
        // Port 0 lets the OS pick a free port, which `url` reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] body = bodies.get(exchange.getRequestURI().getPath());
            // Length -1 sends the 404 with no body at all; otherwise the exact body length is
            // declared.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }
}
