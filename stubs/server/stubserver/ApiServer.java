// Stand-in for the app's backend API (the real server can't be had). A small HTTP server on
// 127.0.0.1 that answers the app's TestApi calls from in-memory state seeded from
// stubs/server/data*.json. One class per area (StartApi, AccountApi, WalletApi, …) registers its
// routes here.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {

    /** One endpoint: takes the request, answers with an envelope. */
    public interface Route {
        Reply handle(Request req);
    }

    private final HttpServer http;
    private final State state;
    /** "GET /api/AppApi/GetIntegral" → route */
    private final Map<String, Route> routes = new HashMap<>();

    private ApiServer(int port) throws IOException {
        state = new State(System.getProperty("goodeasy.data", "stubs/server/data.json"));
        new StartApi(state).register(routes);
        new AccountApi(state).register(routes);
        new WalletApi(state).register(routes);
        new HomeApi(state).register(routes);
        new ShopApi(state).register(routes);
        new OrderApi(state).register(routes);
        new StockApi(state).register(routes);
        new MaterialApi(state).register(routes);
        new ForumApi(state).register(routes);
        new CourseApi(state).register(routes);
        new PointsApi(state).register(routes);
        new MessageApi(state).register(routes);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    public static ApiServer start(int port) {
        try {
            ApiServer server = new ApiServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String root() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Reload the seed data (tests call it before each test). */
    public void reset() {
        state.reset();
    }

    /** The live state (seed data plus every change made by calls), for tests to look into. */
    public JsonObject state() {
        return state.data();
    }

    /** The last verification code sent to this phone, or null. */
    public String code(String phone) {
        return state.code(phone);
    }

    public static void main(String[] args) {
        ApiServer server = start(Integer.parseInt(System.getProperty("goodeasy.port", "8088")));
        System.out.println("stand-in API server at " + server.root());
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request req = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                    ex.getRequestURI().getRawQuery(), readBody(ex.getRequestBody()));
            Route route = routes.get(req.method + " " + req.path);
            if (route == null) {
                reply = Reply.fail("0", "接口不存在：" + req.method + " " + req.path);
            } else {
                synchronized (state) {
                    reply = route.handle(req);
                }
            }
        } catch (RuntimeException e) {
            // e.g. a value that should be AES text but isn't
            reply = Reply.fail("0", "请求参数错误");
        }
        byte[] out = reply.toJson().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }
}
