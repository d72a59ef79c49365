/*
 * Handles every HTTP and HTTPS request on the loopback address through one shared handler. Each
 * exchange becomes a Request: the host loses its port, header names are lower-cased, and query
 * parameters go into one map, along with body parameters when the body is form-encoded. The
 * request is offered to the routes in registration order, but only to those whose host equals the
 * request's host and whose path prefix starts its path; the first non-null Response wins, and
 * otherwise the normalized file under the data root answers, or a 404. A route exception becomes a
 * 500 carrying its text, and an empty body is sent with no content length. start calls
 * Routes.register before the sockets open, and tls loads the keystore that setup wrote, taking
 * Conscrypt providers out for the build and putting them back at the front afterwards.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

/**
 * Stand-in for the app's servers, which can't be had here: one HTTP (:80) and HTTPS (:443) server
 * on 127.0.0.1 that answers the app's unchanged URLs. The JDK resolves the names of hosts.txt to
 * this machine through -Djdk.net.hosts.file (see pom.xml). It answers from the data files under
 * data/<host>/<path> and from what earlier requests stored (Routes), never with a fixed answer.
 *
 * setup (run by the build) writes the hosts file and the TLS keystore (a certificate for every
 * name, also the client's trust store); start is idempotent across Robolectric's class loaders.
 */
public final class StubServer {
    public static final String STARTED = "stubserver.started";
    static final String PASSWORD = "stubserver";
    static Path data = Paths.get(System.getProperty("stubserver.data", "stubs/server/data"));

    /** A request as the routes see it. */
    public static final class Request {
        public String method, host, path, query, body;
        public Map<String, String> headers = new LinkedHashMap<>();
        public Map<String, String> params = new LinkedHashMap<>();

        public String param(String name) { return params.get(name); }
    }

    /** An answer: status, content type and body. */
    public static final class Response {
        public final int status;
        public final String type;
        public final byte[] body;

        public Response(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }

        public static Response json(String json) { return new Response(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8)); }
    }

    public interface Route {
        /** Null lets the next route, then the data files, answer. */
        Response handle(Request request) throws IOException;
    }

    static final List<String[]> routeKeys = new ArrayList<>();
    static final List<Route> routes = new ArrayList<>();

    /** Routes a host and a path prefix ("" for any path) to a handler. */
    public static void route(String host, String pathPrefix, Route route) {
        routeKeys.add(new String[] {host, pathPrefix});
        routes.add(route);
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("setup")) {
            setup(Paths.get(args[1]));
        } else {
            start();
            System.out.println("stand-in server on 127.0.0.1:80 and :443; Ctrl-C stops it");
        }
    }

    /** Writes hosts (for jdk.net.hosts.file) and keystore.p12 into dir. */
    static void setup(Path dir) throws Exception {
        Files.createDirectories(dir);
        List<String> names = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/server/hosts.txt"))) {
            if (line.startsWith("#")) continue;
            for (String n : line.trim().split("\\s+")) if (!n.isEmpty()) names.add(n);
        }
        List<String> local = new ArrayList<>(names);
        local.add("localhost");
        local.add(InetAddress.getLocalHost().getHostName());
        Files.writeString(dir.resolve("hosts"), "127.0.0.1 " + String.join(" ", local) + "\n");
        Path ks = dir.resolve("keystore.p12");
        if (Files.exists(ks)) return;
        StringBuilder san = new StringBuilder("SAN=");
        for (String n : names) san.append(san.length() > 4 ? "," : "").append("dns:").append(n);
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keystore", ks.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD,
                "-keypass", PASSWORD, "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=stand-in server", "-ext", san.toString()).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
    }

    /** Starts the server once per JVM. */
    public static synchronized void start() throws Exception {
        if (System.getProperty(STARTED) != null) return;
        Routes.register();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        http.createContext("/", StubServer::handle);
        http.setExecutor(Executors.newCachedThreadPool(StubServer::daemon));
        http.start();
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", StubServer::handle);
        https.setExecutor(Executors.newCachedThreadPool(StubServer::daemon));
        https.start();
        System.setProperty(STARTED, "true");
    }

    static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    }

    /**
     * The server's TLS context, set up with the JDK's own providers only: Robolectric puts Conscrypt
     * first, and the JDK's server side fails its handshakes with it.
     */
    static SSLContext tls() throws Exception {
        Provider[] providers = Security.getProviders();
        List<Provider> removed = new ArrayList<>();
        for (Provider p : providers) {
            if (p.getName().toLowerCase().contains("conscrypt")) { Security.removeProvider(p.getName()); removed.add(p); }
        }
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("javax.net.ssl.trustStore", "target/stubserver/keystore.p12")))) {
                ks.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            SSLEngine engine = context.createSSLEngine();
            engine.setUseClientMode(false);
            engine.getSession();
            return context;
        } finally {
            for (int i = 0; i < removed.size(); i++) Security.insertProviderAt(removed.get(i), i + 1);
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = host == null ? "" : host.replaceAll(":\\d+$", "");
        r.path = ex.getRequestURI().getPath();
        r.query = ex.getRequestURI().getRawQuery();
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), String.join(",", v)));
        try (InputStream in = ex.getRequestBody()) { r.body = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        parseParams(r.query, r.params);
        String type = r.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) parseParams(r.body, r.params);
        Response answer = null;
        try {
            for (int i = 0; i < routes.size() && answer == null; i++) {
                String[] key = routeKeys.get(i);
                if (key[0].equals(r.host) && r.path.startsWith(key[1])) answer = routes.get(i).handle(r);
            }
            if (answer == null) answer = file(r.host, r.path);
        } catch (Exception e) {
            e.printStackTrace();
            answer = new Response(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", answer.type);
        ex.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(answer.body); }
    }

    static void parseParams(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** The data file for host and path, or 404. */
    public static Response file(String host, String path) throws IOException {
        Path f = data.resolve(host).resolve(path.replaceFirst("^/+", "")).normalize();
        if (!f.startsWith(data) || !Files.isRegularFile(f)) return new Response(404, "text/plain", new byte[0]);
        String name = f.getFileName().toString();
        String type = name.endsWith(".json") ? "application/json; charset=utf-8"
                : name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".png") ? "image/png" : name.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream";
        return new Response(200, type, Files.readAllBytes(f));
    }

    /** A data file's text, or null. */
    public static String read(String host, String path) throws IOException {
        Path f = data.resolve(host).resolve(path);
        return Files.isRegularFile(f) ? Files.readString(f) : null;
    }
}
