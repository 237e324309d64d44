/*
 * Stand-in for the web service behind UrlHelper.getBaseUrl(), which can't be had here.
 * Answers GET /getdata.php?package=P with the address given for P, and an empty body for a
 * package it doesn't know. Start: java stubs/GetDataServer.java PORT PACKAGE=ADDRESS ...
 * The app reaches it through the JVM proxy setting (http.proxyHost=127.0.0.1,
 * http.proxyPort=PORT), so the request keeps the code's own address.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class GetDataServer {

    /** Starts the server on 127.0.0.1 (port 0: a free one) answering from the package → address map. */
    public static HttpServer start(int port, Map<String, String> addresses) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/getdata.php", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String packageName = "";
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("package="))
                    packageName = URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8);
            }
            byte[] body = addresses.getOrDefault(packageName, "").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> addresses = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] entry = args[i].split("=", 2);
            addresses.put(entry[0], entry[1]);
        }
        HttpServer server = start(Integer.parseInt(args[0]), addresses);
        System.out.println("GetDataServer listening on 127.0.0.1:" + server.getAddress().getPort());
    }
}
