package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import okio.Buffer;

/**
 * Stand-in for the app's backend server and its push channel, and for WeChat's sign-in server, none of which is here.
 * One HTTP server (okhttp3 MockWebServer with a Dispatcher) serves, at http://127.0.0.1:PORT:
 * <ul>
 * <li>/v1/... every call of UserApi and PayApi (form posts; GET web/version), the login token in the query
 * parameter access-token; an unknown token gets HTTP 401, as does a call that needs a login and has no token;</li>
 * <li>/v1/push?userId=ID the push WebSocket: the pushes for that user's orders, as text (JSON);</li>
 * <li>/sns/oauth2/access_token and /sns/userinfo, WeChat's sign-in;</li>
 * <li>/static/NAME the files of stubs/data/standin/static (the advert picture);</li>
 * <li>control calls for tests and by hand: POST /standin/driver (orderId, action, optional addMoney, addRemark,
 * pushMsg) plays the driver side (see {@link Backend#driver}) and answers the new orderStatus (409 when the order's
 * state does not allow the action); GET /standin/sms?phone=P the last code sent to a phone; POST /standin/surge
 * (rate) sets the surge rate; POST /standin/reset starts over from the data file (no accounts and orders, every
 * driver free, the data file's surge rate); GET /standin/push-sockets?userId=ID the number of the user's open push
 * sockets.</li>
 * </ul>
 * Run: {@code main(port)} prints the base URL; point the app's settings uudaijia.root and uudaijia.rootHuo at
 * BASE/v1 and uudaijia.wechatHost at BASE.
 */
public final class BackendServer {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, List<WebSocket>> sockets = new ConcurrentHashMap<>();
    private volatile Backend backend;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /** Starts on the port (0: a free one). */
    public BackendServer start(int port) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    return answer(request);
                } catch (IllegalStateException e) {
                    return json(409, Backend.fail(e.getMessage()));
                }
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
        reset();
        return this;
    }

    /** The base URL, http://127.0.0.1:PORT (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** Starts over from the data file. */
    private void reset() {
        backend = new Backend(this::push, url());
    }

    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        Map<String, String> f = form(request.getBody(), url);
        if (path.equals("/v1/push")) return new MockResponse().withWebSocketUpgrade(listener(f.get("userId")));
        if (path.startsWith("/v1/")) {
            path = path.substring(4);
            Backend.User u = backend.user(f.get("access-token"));
            if (f.get("access-token") != null && u == null
                    || u == null && !path.startsWith("main/") && !path.startsWith("web/")) {
                return json(401, Backend.fail("登录已失效,请重新登录"));
            }
            Map<String, Object> answer = backend.api(path, f, u);
            return answer == null ? json(404, Backend.fail("没有该接口")) : json(200, answer);
        }
        if (path.startsWith("/sns/")) return json(200, backend.wechat(path, f));
        if (path.startsWith("/static/")) return file(path.substring(8));
        switch (path) {
            case "/standin/driver":
                return json(200, Backend.map("orderStatus",
                        backend.driver(f.get("orderId"), String.valueOf(f.get("action")), f)));
            case "/standin/sms":
                String code = backend.smsCode(f.get("phone"));
                return code == null ? json(404, Backend.fail("no code")) : json(200, Backend.map("code", code));
            case "/standin/reset":
                reset();
                return json(200, Backend.map("reset", "1"));
            case "/standin/surge":
                backend.setSurge(Backend.parse(f.get("rate"), 1));
                return json(200, Backend.map("rate", f.get("rate")));
            case "/standin/push-sockets":
                List<WebSocket> open = sockets.get(f.get("userId"));
                return json(200, Backend.map("count", open == null ? 0 : open.size()));
            default:
                return json(404, Backend.fail("没有该接口"));
        }
    }

    private WebSocketListener listener(String userId) {
        List<WebSocket> list = sockets.computeIfAbsent(String.valueOf(userId),
                k -> Collections.synchronizedList(new ArrayList<>()));
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                list.add(webSocket);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                list.remove(webSocket);
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                list.remove(webSocket);
            }
        };
    }

    private void push(String userId, String message) {
        List<WebSocket> list = sockets.get(userId);
        if (list == null) return;
        synchronized (list) {
            for (WebSocket s : list) s.send(message);
        }
    }

    /** The query parameters and the url-encoded form fields of a request. */
    private static Map<String, String> form(Buffer body, HttpUrl url) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) f.put(name, url.queryParameter(name));
        try {
            for (String pair : body.readUtf8().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    f.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }

    private MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code).addHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }

    private MockResponse file(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream("/standin/static/" + name)) {
            if (in == null || name.contains("..")) return json(404, Backend.fail("no file"));
            return new MockResponse().setBody(new Buffer().readFrom(in));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the stand-in on the port given (default 8080) and prints its base URL. */
    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.url());
        new CountDownLatch(1).await();
    }
}
