// Stand-in for the app's save_token server (MainActivity.saveTokenUrl names the real one, which
// is never called here): a small HTTP server on 127.0.0.1 that takes the POSTed form fields token
// and package_name at /push/api/save_token, keeps each pair and answers 200. For the start and
// the tests; not part of the app.
package savetoken;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaveTokenServer implements AutoCloseable {
    public record Saved(String token, String packageName) {
    }

    private final List<Saved> saved = new ArrayList<>();
    private final HttpServer server;

    public SaveTokenServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/push/api/save_token", this::save);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/push/api/save_token";
    }

    private void save(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : body.split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2) {
                form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
            }
        }
        boolean ok = exchange.getRequestMethod().equals("POST")
                && form.containsKey("token") && form.containsKey("package_name");
        exchange.sendResponseHeaders(ok ? 200 : 400, -1);
        exchange.close();
        if (ok) {
            synchronized (saved) {
                saved.add(new Saved(form.get("token"), form.get("package_name")));
                saved.notifyAll();
            }
        }
    }

    /** The pairs kept, once there are at least count of them or the wait runs out. */
    public List<Saved> await(int count, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        synchronized (saved) {
            while (saved.size() < count && System.currentTimeMillis() < end) {
                saved.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            return new ArrayList<>(saved);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
