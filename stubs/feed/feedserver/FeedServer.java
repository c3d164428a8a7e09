// Stand-in for the data feeds that Config names (see README), whose servers can't be had here: a
// small HTTP server on 127.0.0.1 that serves, at each path, the JSON document it was given.
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FeedServer {

    private final Map<String, String> documents = new ConcurrentHashMap<>();
    private final HttpServer server;

    /** Starts the server on a free port of 127.0.0.1. */
    public FeedServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** Serves the document at the path from now on, and returns the document's URL. */
    public String serve(String path, String json) {
        documents.put(path, json);
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String json = documents.get(exchange.getRequestURI().getPath());
        byte[] body = (json == null ? "not found" : json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", json == null ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(json == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
