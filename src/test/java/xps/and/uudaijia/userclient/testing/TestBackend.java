package xps.and.uudaijia.userclient.testing;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import standin.backend.BackendServer;

/**
 * The backend stand-in of the tests: one per test JVM on a free port, started by {@link AppTestRunner} before any app
 * class loads, with the settings uudaijia.root, uudaijia.rootHuo (BASE/v1) and uudaijia.wechatHost (BASE) set. The
 * control calls go over HTTP, so they reach the one server from every Robolectric sandbox.
 */
public final class TestBackend {
    private static final OkHttpClient client = new OkHttpClient();

    private TestBackend() {
    }

    static synchronized void startOnce() {
        if (System.getProperty("standin.backend.url") != null) return;
        try {
            String base = new BackendServer().start(0).url();
            System.setProperty("uudaijia.root", base + "/v1");
            System.setProperty("uudaijia.rootHuo", base + "/v1");
            System.setProperty("uudaijia.wechatHost", base);
            System.setProperty("standin.backend.url", base);
        } catch (IOException e) {
            throw new IllegalStateException("the backend stand-in did not start", e);
        }
    }

    /** The stand-in's base URL, http://127.0.0.1:PORT. */
    public static String url() {
        return System.getProperty("standin.backend.url");
    }

    /**
     * The driver side: action accept, arrive, start, confirm, settle, speak or cancel, with extra form fields as
     * name/value pairs (confirm: addMoney, addRemark; speak: pushMsg). Returns the new orderStatus.
     */
    public static String driver(String orderId, String action, String... extra) {
        String[] fields = new String[extra.length + 4];
        fields[0] = "orderId";
        fields[1] = orderId;
        fields[2] = "action";
        fields[3] = action;
        System.arraycopy(extra, 0, fields, 4, extra.length);
        return call("/standin/driver", fields).get("orderStatus").getAsString();
    }

    /** The last SMS code the stand-in sent to the phone. */
    public static String smsCode(String phone) {
        return call("/standin/sms?phone=" + phone).get("code").getAsString();
    }

    /** Sets the surge rate of quotes and orders (1: none). */
    public static void surge(double rate) {
        call("/standin/surge", "rate", String.valueOf(rate));
    }

    /** Starts the stand-in over from its data file, so each test meets the same server. */
    public static void reset() {
        call("/standin/reset", "all", "1");
    }

    /** Waits until the user has an open push socket (the app's RemoteService is connected). */
    public static void awaitPushSocket(String userId) {
        Wait.until("a push socket of user " + userId, () -> pushSockets(userId) > 0);
    }

    public static int pushSockets(String userId) {
        return call("/standin/push-sockets?userId=" + userId).get("count").getAsInt();
    }

    /** A GET of path, or a form POST when fields (name/value pairs) are given; the answer's JSON object. */
    public static JsonObject call(String path, String... fields) {
        Request.Builder request = new Request.Builder().url(url() + path);
        if (fields.length > 0) {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
            request.post(form.build());
        }
        try (Response response = client.newCall(request.build()).execute()) {
            String body = response.body().string();
            if (!response.isSuccessful()) throw new IllegalStateException(path + ": " + response.code() + " " + body);
            return new JsonParser().parse(body).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(path, e);
        }
    }
}
