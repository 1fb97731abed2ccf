/*
 * Stand-in for the app's own backend server, which can't be had here. A small working
 * replacement serving HTTPS on port 7142 of this machine (the loopback address that the app's hosts point at)
 * that serves the Conn paths the app calls, computing every reply from its state (users, goods, orders, demands, membership orders, withdrawals, uploaded images)
 * and from its settings in data.json beside this folder. Tests start it in-process with start();
 * by hand: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=backend.BackendServer
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {
    public static final int PORT = 7142;

    /** A request handler: the JSON body (or {} for none) and the {id} path part, if any. */
    public interface Handler {
        Object handle(JsonObject body, String pathId);
    }

    /** Thrown by a handler to answer with a non-zero code and this message. */
    public static class ApiError extends RuntimeException {
        public ApiError(String msg) {
            super(msg);
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final Map<String, Handler> ROUTES = new HashMap<>();
    static JsonObject settings;
    static File uploadDir;
    static final File PAGES = new File(System.getProperty("backend.pages", "stubs/backend/web"));
    private static HttpServer server;
    private static final AtomicInteger uploads = new AtomicInteger();

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        settings = loadSettings();
        uploadDir = Files.createTempDirectory("backend-upload").toFile();
        Api.registerAll();
        HttpsServer http;
        try {
            http = HttpsServer.create(new InetSocketAddress(address(), PORT), 0);
        } catch (BindException e) {
            // Another copy (e.g. another test class loader) serves already.
            return;
        }
        http.setHttpsConfigurator(new HttpsConfigurator(tls()));
        http.createContext("/", BackendServer::serve);
        http.start();
        server = http;
    }

    /** Starts over with no state but the settings (tests call it before each case). */
    public static synchronized void reset() {
        Api.reset();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("backend stand-in on https://" + address().getHostAddress() + ":" + PORT);
    }

    /** Where the app's hosts point on this machine (the JVM's hosts file), else 127.0.0.1. */
    static InetAddress address() {
        try {
            return InetAddress.getByName("backend.example");
        } catch (UnknownHostException e) {
            return InetAddress.getLoopbackAddress();
        }
    }

    /** TLS with the key and certificate for the app's hosts that build/aapt.sh makes (target/tls.p12). */
    static SSLContext tls() throws IOException {
        char[] password = System.getProperty("backend.keystorePassword", "stand-in").toCharArray();
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(new File(System.getProperty("backend.keystore", "target/tls.p12")).toPath())) {
                keys.load(in, password);
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    static JsonObject loadSettings() throws IOException {
        String path = System.getProperty("backend.data", "stubs/backend/data.json");
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(path).toPath()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/upload/")) {
                File file = new File(uploadDir, new File(path).getName());
                send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0], "image/jpeg");
            } else if (path.startsWith("/web/appdoc/")) {
                File page = new File(PAGES, new File(path).getName());
                send(exchange, page.isFile() ? 200 : 404, page.isFile() ? Files.readAllBytes(page.toPath()) : new byte[0],
                        page.getName().endsWith(".png") ? "image/png" : "text/html; charset=utf-8");
            } else {
                api(exchange, path);
            }
        } finally {
            exchange.close();
        }
    }

    private static void api(HttpExchange exchange, String path) throws IOException {
        String pathId = null;
        Handler handler = ROUTES.get(path);
        if (handler == null) {
            int slash = path.lastIndexOf('/');
            pathId = path.substring(slash + 1);
            handler = ROUTES.get(path.substring(0, slash) + "/{id}");
        }
        if (handler == null) {
            send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        Map<String, Object> response = new LinkedHashMap<>();
        try {
            Object data;
            synchronized (BackendServer.class) {
                data = handler.handle(body, pathId);
            }
            response.put("code", 0);
            // a handler's own message, where its answer is one
            response.put("msg", data instanceof String ? data : "操作成功");
            response.put("data", data);
        } catch (ApiError e) {
            response.put("code", 500);
            response.put("msg", e.getMessage());
            response.put("data", null);
        }
        send(exchange, 200, GSON.toJson(response).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Stores images sent as Base64 joined with @ and returns their /upload/ paths joined with @. */
    static String saveImages(String base64Joined) {
        if (base64Joined == null || base64Joined.isEmpty()) {
            return "";
        }
        StringBuilder paths = new StringBuilder();
        for (String part : base64Joined.split("@")) {
            if (part.isEmpty()) {
                continue;
            }
            if (part.startsWith("/upload/")) {
                // an image stored before, sent back unchanged
                paths.append(paths.length() == 0 ? "" : "@").append(part);
                continue;
            }
            String name = "img" + uploads.incrementAndGet() + ".jpg";
            try {
                Files.write(new File(uploadDir, name).toPath(), Base64.getMimeDecoder().decode(part));
            } catch (IOException | IllegalArgumentException e) {
                throw new ApiError("图片上传失败");
            }
            paths.append(paths.length() == 0 ? "" : "@").append("/upload/").append(name);
        }
        return paths.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Reads a string from the body, or null. */
    static String str(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    static int integer(JsonObject body, String key, int fallback) {
        String value = str(body, key);
        return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
    }

    /** One page of a list, with the fields the app's paged beans read. */
    static Map<String, Object> page(java.util.List<?> all, JsonObject body) {
        int pageNum = Math.max(1, integer(body, "pageNum", 1));
        int pageSize = Math.max(1, integer(body, "pageSize", 10));
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", all.size());
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        page.put("pages", (all.size() + pageSize - 1) / pageSize);
        page.put("list", all.subList(from, to));
        return page;
    }
}
