// Stand-in for the app's dashboard server (Globs.appdatalink, Globs.sendapptocken) and for the
// static-map service: a JDK-only HTTP server on 127.0.0.1. The app reaches it unchanged when the JVM's
// http.proxyHost / http.proxyPort point here; proxied request lines carry absolute URIs and the
// contexts below match by their path.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {
    /** Per-package configurations; a relative path is read from the working directory. */
    public static final String DATA = System.getProperty("stubserver.data", "stubs/server/apps.json");
    private static final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    private static volatile String lastStaticMapQuery;
    private static HttpServer server;

    public static synchronized int start(int port) throws IOException {
        stop();
        System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // The paths of Globs.appdatalink and Globs.sendapptocken.
        server.createContext("/app_dashboard/dashboard/json/app_data_json.php", ex -> {
            String config = valueOf(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8), form(ex).get("package_name"));
            // An unknown package gets "{}": the app parses no ids or apps from it and goes on.
            reply(ex, "application/json", (config == null ? "{}" : config).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/app_dashboard/dashboard/download_count.php", ex -> {
            downloads.merge(String.valueOf(form(ex).get("package_name")), 1, Integer::sum);
            reply(ex, "application/json", "{\"status\":\"true\"}".getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/", ex -> {
            String query = ex.getRequestURI().getQuery();
            if (ex.getRequestURI().getPath().endsWith("/staticmap")) {
                lastStaticMapQuery = query;
            }
            Matcher size = Pattern.compile("(?:^|&)size=(\\d+)x(\\d+)").matcher(query == null ? "" : query);
            boolean sized = size.find();
            int w = sized ? Math.min(Integer.parseInt(size.group(1)), 2048) : 64;
            int h = sized ? Math.min(Integer.parseInt(size.group(2)), 2048) : 64;
            // application/octet-stream, not image/png: the app reads images with URL.getContent(),
            // which on a desktop JVM turns image/png into an ImageProducer (java.desktop's content
            // handler) instead of the InputStream that Android returns.
            reply(ex, "application/octet-stream", png(Math.max(w, 1), Math.max(h, 1)));
        });
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** How many download pings a package has sent since the JVM started. */
    public static int getDownloadCount(String packageName) {
        return downloads.getOrDefault(packageName, 0);
    }

    /** The decoded query of the last static-map request (size, path, markers), or null. */
    public static String getLastStaticMapQuery() {
        return lastStaticMapQuery;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("StubServer on 127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    /** The text of the object or array stored under a top-level key of a JSON object, or null. */
    static String valueOf(String json, String key) {
        int depth = 0;
        int from = -1;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '"') {
                int j = i + 1;
                while (json.charAt(j) != '"') {
                    j += json.charAt(j) == '\\' ? 2 : 1;
                }
                if (depth == 1 && from < 0 && json.substring(i + 1, j).equals(key) && json.substring(j + 1).trim().startsWith(":")) {
                    from = json.indexOf(':', j) + 1;
                }
                i = j;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if ((c == '}' || c == ']') && --depth == 1 && from >= 0) {
                return json.substring(from, i + 1).trim();
            }
        }
        return null;
    }

    private static byte[] png(int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x5C6BC0));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
