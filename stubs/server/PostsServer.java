// Replacement for the app's posts server, which can't be reached here: a small WordPress-style
// REST server over https that serves made-up posts from posts.json and solid-colour images from
// images/ (see README). Run: java -cp <gson jar> stubs/server/PostsServer.java [dataDir] [port]
// Key store: system property stub.keystore (default target/stub-server/server.p12, password changeit).
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PostsServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static List<JsonObject> posts = new ArrayList<>();
    static Path imageDir;

    public static void main(String[] args) throws Exception {
        Path dataDir = Path.of(args.length > 0 ? args[0] : "stubs/server");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        imageDir = dataDir.resolve("images");
        try (Reader r = Files.newBufferedReader(dataDir.resolve("posts.json"), StandardCharsets.UTF_8)) {
            for (JsonElement e : GSON.fromJson(r, JsonArray.class)) posts.add(e.getAsJsonObject());
        }
        posts.sort(Comparator.comparingInt((JsonObject p) -> p.get("id").getAsInt()).reversed());

        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-server/server.p12"))) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", PostsServer::handle);
        server.start();
        System.out.println("posts server listening on 127.0.0.1:" + port);
        System.out.flush();
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/wp-json/wp/v2/posts") || path.equals("/wp-json/wp/v2/posts/")) {
            posts(ex);
        } else if (path.startsWith("/wp-content/uploads/") || path.startsWith("/app-images/")) {
            Path file = imageDir.resolve(path.substring(path.lastIndexOf('/') + 1));
            if (Files.isRegularFile(file)) send(ex, 200, "image/png", Files.readAllBytes(file));
            else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        ex.close();
    }

    static void posts(HttpExchange ex) throws IOException {
        Set<Integer> categories = null, include = null;
        int perPage = 10, page = 1;
        boolean rand = false;
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            String param = name.endsWith("[]") ? name.substring(0, name.length() - 2) : name;
            try {
                switch (param) {
                    case "categories" -> categories = addIds(categories, value);
                    case "include" -> include = addIds(include, value);
                    // Any number is accepted here, whereas WordPress rejects a per_page outside 1
                    // to 100 with a 400 error.
                    case "per_page" -> perPage = Integer.parseInt(value);
                    case "page" -> page = Integer.parseInt(value);
                    case "orderby" -> rand = value.equals("rand");
                    default -> { }
                }
            } catch (NumberFormatException e) {
                JsonObject err = new JsonObject(), data = new JsonObject();
                err.addProperty("code", "rest_invalid_param");
                err.addProperty("message", "Invalid parameter(s): " + param);
                data.addProperty("status", 400);
                err.add("data", data);
                send(ex, 400, "application/json; charset=UTF-8", GSON.toJson(err).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject p : posts) {
            if (include != null && !include.contains(p.get("id").getAsInt())) continue;
            if (categories != null) {
                boolean any = false;
                for (JsonElement c : p.getAsJsonArray("categories")) any |= categories.contains(c.getAsInt());
                if (!any) continue;
            }
            matching.add(p);
        }
        if (rand) Collections.shuffle(matching);
        JsonArray out = new JsonArray();
        long from = (long) (page - 1) * perPage;
        // A page past the end of a non-empty result gives an empty array with status 200, whereas
        // WordPress answers it with a 400 error.
        for (long i = from; i < Math.min(matching.size(), from + perPage); i++) out.add(matching.get((int) i));
        // Unlike WordPress, no X-WP-Total or X-WP-TotalPages headers are sent.
        send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    static Set<Integer> addIds(Set<Integer> ids, String value) {
        if (ids == null) ids = new HashSet<>();
        for (String s : value.split(",", -1)) ids.add(Integer.parseInt(s.trim()));
        return ids;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
