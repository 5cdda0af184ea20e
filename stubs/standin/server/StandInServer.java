/* Stand-in server (replaces the app's back end on the *.example hosts, which can't be had): a small HTTP server on the JDK's com.sun.net.httpserver. */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Listens on 127.0.0.1 port 80 (system properties standin.host and standin.port override them) and answers the app's
 * endpoints from the in-memory {@link Store}. Requests are told apart by path (the same path means
 * the same thing on every placeholder host), then by the "method" parameter (the cms address and
 * the encrypted circle api).
 */
public class StandInServer {
    /** handler of one endpoint: returns a JsonElement, a String or byte[] (see Req.contentType) */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final Map<String, Handler> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static HttpsServer tlsServer;
    private static ExecutorService pool;
    static volatile Store store;

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        store = Store.load();
        if (ROUTES.isEmpty()) {
            AppConfigApi.register();
            CmsApi.register();
            CircleApi.register();
            OtherApi.register();
        }
        int port = Integer.getInteger("standin.port", 80);
        String host = System.getProperty("standin.host", "127.0.0.1");
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 50);
        } catch (IOException e) {
            throw new RuntimeException("stand-in server: can't listen on " + host + ":" + port, e);
        }
        server.createContext("/", new Dispatcher());
        pool = Executors.newFixedThreadPool(8);
        server.setExecutor(pool);
        server.start();
        String keystore = System.getProperty("standin.tls.keystore");
        if (keystore != null) {
            // TLS on port 443 for the hosts that are only asked over https (the storage SDK's zone query), same handlers
            try {
                char[] pass = "standin".toCharArray();
                KeyStore ks = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(keystore)) {
                    ks.load(in, pass);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, pass);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                tlsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(host), 443), 50);
                tlsServer.setHttpsConfigurator(new HttpsConfigurator(ssl));
                tlsServer.createContext("/", new Dispatcher());
                tlsServer.setExecutor(pool);
                tlsServer.start();
            } catch (Exception e) {
                throw new RuntimeException("stand-in server: can't listen with TLS on " + host, e);
            }
        }
    }

    /** The stored items of one kind (a key of seed.json), for tests that check what the app wrote. */
    public static synchronized List<JsonObject> items(String kind) {
        List<JsonObject> list = store.kinds.get(kind);
        return list == null ? new ArrayList<JsonObject>() : new ArrayList<>(list);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            if (tlsServer != null) {
                tlsServer.stop(0);
                tlsServer = null;
            }
            pool.shutdownNow();
            server = null;
            store = null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in server on " + System.getProperty("standin.host", "127.0.0.1") + ":" + Integer.getInteger("standin.port", 80));
        Thread.currentThread().join();
    }

    static void route(Handler h, String... keys) {
        for (String k : keys) {
            ROUTES.put(k, h);
        }
    }

    // ---- request ----

    static class Upload {
        String field;
        String fileName;
        String contentType;
        byte[] bytes;
    }

    static class Req {
        String verb;
        String host;
        String path;
        /** query, form fields and the decrypted body's fields, in one map */
        final Map<String, String> p = new LinkedHashMap<>();
        final List<Upload> uploads = new ArrayList<>();
        byte[] body;
        /** DESede key when the body came encrypted; the answer is then encrypted with it too */
        String key;
        String contentType = "application/json;charset=utf-8";
        int status = 200;

        String p(String name) {
            return p.get(name);
        }

        String p(String name, String def) {
            String v = p.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(p.get(name).trim());
            } catch (Exception e) {
                return def;
            }
        }

        Store s() {
            return store;
        }
    }

    static class Dispatcher implements HttpHandler {
        @Override
        public void handle(HttpExchange ex) throws IOException {
            Req r = new Req();
            byte[] out;
            try {
                r.verb = ex.getRequestMethod();
                r.host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
                r.path = ex.getRequestURI().getPath();
                parseQuery(r.p, ex.getRequestURI().getRawQuery());
                r.body = readAll(ex.getRequestBody());
                String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (encrypted(r.path)) {
                    String ts = r.p("timestamp");
                    r.key = ts != null ? "Z5" + ts + "I2863" : "Z500000000000000000I2863";
                    if (r.body.length > 0) {
                        if (ts != null && !readable(r.key, r.body)) {
                            r.key = "XX" + ts + "XXXXX";   // the key as CircleMomentModel, ItemViewModel and CircleMessageModel build it
                        }
                        parseQuery(r.p, new String(crypt(Cipher.DECRYPT_MODE, r.key, r.body), StandardCharsets.UTF_8));
                    }
                } else if (ct.startsWith("multipart/")) {
                    parseMultipart(r, ct);
                } else if (r.body.length > 0) {
                    parseQuery(r.p, new String(r.body, StandardCharsets.UTF_8));
                }
                Handler h = ROUTES.get(r.path);
                if (h == null && r.p("method") != null) {
                    h = ROUTES.get((r.path.equals("/api") ? "api:" : "cms:") + r.p("method"));
                }
                if (h == null) {
                    h = prefixRoute(r.path);
                }
                Object result = h == null ? notFound(r) : h.handle(r);
                if (result instanceof byte[]) {
                    out = (byte[]) result;
                } else {
                    String text = result instanceof JsonElement ? Store.GSON.toJson((JsonElement) result) : String.valueOf(result);
                    out = text.getBytes(StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                e.printStackTrace();
                r.status = 500;
                r.contentType = "text/plain;charset=utf-8";
                out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
            if (r.key != null && r.status == 200) {
                out = crypt(Cipher.ENCRYPT_MODE, r.key, out);
                r.contentType = "application/octet-stream";
            }
            ex.getResponseHeaders().set("Content-Type", r.contentType);
            ex.sendResponseHeaders(r.status, out.length == 0 ? -1 : out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        }
    }

    private static Handler prefixRoute(String path) {
        for (Map.Entry<String, Handler> e : ROUTES.entrySet()) {
            if (e.getKey().endsWith("/*") && path.startsWith(e.getKey().substring(0, e.getKey().length() - 1))) {
                return e.getValue();
            }
        }
        return null;
    }

    private static Object notFound(Req r) {
        r.status = 404;
        r.contentType = "text/plain;charset=utf-8";
        return "no such endpoint: " + r.path;
    }

    /** the circle api and the user calls whose URL went through DESedeUtil.encodeUrl send DESede bodies */
    static boolean encrypted(String path) {
        if (path.equals("/api")) {
            return true;
        }
        String last = path.substring(path.lastIndexOf('/') + 1);
        return path.startsWith("/App_Config/user/") && last.startsWith("new");
    }

    /** whether the body decrypts under the key to form fields (a wrong key fails the padding or gives no such text) */
    static boolean readable(String key, byte[] body) {
        try {
            String text = new String(crypt(Cipher.DECRYPT_MODE, key, body), StandardCharsets.UTF_8);
            return text.contains("=") && text.indexOf('\uFFFD') < 0;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** DESede as javax.crypto's default (ECB, PKCS5Padding), the key's 24 bytes as given */
    static byte[] crypt(int mode, String key, byte[] data) {
        try {
            Cipher c = Cipher.getInstance("DESede");
            c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede"));
            return c.doFinal(data);
        } catch (Exception e) {
            throw new IllegalArgumentException("bad DESede data for key " + key, e);
        }
    }

    static void parseQuery(Map<String, String> into, String q) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bo.write(buf, 0, n);
        }
        return bo.toByteArray();
    }

    /** multipart/form-data: text fields go to r.p, file parts to r.uploads */
    static void parseMultipart(Req r, String contentType) {
        int bi = contentType.indexOf("boundary=");
        if (bi < 0) {
            return;
        }
        String boundary = contentType.substring(bi + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.body;
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(b, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
                int dataStart = headEnd + 4;
                int dataEnd = next - 2; // CRLF before the next delimiter
                byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(b, dataStart, data, 0, data.length);
                String name = headerParam(head, "name");
                String fileName = headerParam(head, "filename");
                if (fileName != null) {
                    Upload u = new Upload();
                    u.field = name;
                    u.fileName = fileName;
                    u.bytes = data;
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            u.contentType = line.substring(13).trim();
                        }
                    }
                    r.uploads.add(u);
                } else if (name != null) {
                    r.p.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 3;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (b[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
