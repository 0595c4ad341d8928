/*
 * Stand-in server: the one local replacement for every outside server the app calls by URL.
 * It listens on 127.0.0.1 (a free port) and is made the JVM's HTTP proxy, so the app's
 * hard-coded URLs reach it unchanged; it routes each request by its path to a Route.
 * Its answers are computed from the request and from the data files in stubs/data.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInServer {

    /** One endpoint: answers a request to one path. */
    public interface Route {
        void handle(Request request, HttpExchange exchange) throws IOException;
    }

    /** What a route gets: the path, the query, the body and the Host header. */
    public static class Request {
        public final String host;
        public final String path;
        public final String query;
        public final byte[] body;

        Request(String host, String path, String query, byte[] body) {
            this.host = host;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        public String bodyText(String charset) throws IOException {
            return new String(body, charset);
        }

        /** The body as a form (name=value&...), read in the given charset; values are URL-decoded. */
        public Map<String, String> form(String charset) throws IOException {
            Map<String, String> form = new LinkedHashMap<String, String>();
            for (String pair : bodyText(charset).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), charset));
                }
            }
            return form;
        }
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new LinkedHashMap<String, Route>();
    public final File dataDir;

    public StandInServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::dispatch);
        // Each area registers its endpoints here.
        route(SplashAdRoute.PATH, new SplashAdRoute(this));
        AccountRoute account = new AccountRoute(this);
        route("/app_v10/activate_auth.php", account);
        route("/app_v10/order.php", account);
        route("/app_v10/register.php", account);
        route("/app_v10/binding_user.php", account);
        RecommendRoute recommend = new RecommendRoute();
        route("/app_v20/recommend/recommend.php", recommend);
        route("/app_v20/recommend/query.php", recommend);
        route("/app_v20/push/auto_update_app.php", new CatalogueRoutes(this));
        route("/app_v20/update/update_from.php", new CatalogueRoutes(this));
        route("/service/api.do", new CatalogueRoutes(this));
        route("/check_update", new CatalogueRoutes(this));
        route("/app_v20/push/get_rooting_app.php", new FileRoute(this, "rootingtool.apk"));
        route("/action/check_push.php", new PushRoutes(this));
        route("/app_v20/push/hotwords.xml", new PushRoutes(this));
        FileRoute.registerAll(this);
        route(SendPassRoute.PATH, new SendPassRoute(this));
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts listening and points the JVM's HTTP proxy at this server. */
    public StandInServer start() {
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "");
        return this;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The stand-in with the data files of this checkout (stubs/data). */
    public static StandInServer startDefault() throws IOException {
        return new StandInServer(new File("stubs/data")).start();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            byte[] body = readAll(exchange.getRequestBody());
            Request request = new Request(exchange.getRequestHeaders().getFirst("Host"),
                    uri.getPath(), uri.getRawQuery(), body);
            Route route = routes.get(uri.getPath());
            if (route == null) {
                send(exchange, 404, "text/plain", "no such path".getBytes("UTF-8"));
            } else {
                route.handle(request, exchange);
            }
        } finally {
            exchange.close();
        }
    }

    public static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
