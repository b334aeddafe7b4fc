// Stand-in for the app's content server: serves a folder of JSON files over HTTP on 127.0.0.1.
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * GET /name answers with the file name from folder (200, JSON) or 404. Port 0 takes a free port;
 * baseUrl() is what RemoteFiles.baseUrl takes.
 */
public final class ContentServer {
    public final File folder;
    public final HttpServer server;

    public ContentServer(File folder, int port) throws IOException {
        this.folder = folder;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static ContentServer start(File folder, int port) throws IOException {
        ContentServer s = new ContentServer(folder, port);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        File file = new File(folder, name);
        // Only plain files inside the folder are served.
        if (name.contains("..") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * java unnamed.ContentServer FOLDER [PORT]: serves FOLDER until stopped (port 8080 by
     * default, the one config.json names).
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        ContentServer s = start(new File(args[0]), port);
        System.out.println("Serving " + args[0] + " at " + s.baseUrl());
    }
}
