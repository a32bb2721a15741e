package xps.and.uudaijia.userclient.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import xps.and.uudaijia.userclient.data.net.OkhttpUtils;

/**
 * Waits for what the app does on other threads (network calls on RxJava's io threads, the push socket on OkHttp's)
 * and delivers on the main looper: idles Robolectric's main looper until the condition holds.
 */
public final class Wait {
    public static final long TIMEOUT_MS = 10_000;

    private Wait() {
    }

    /** Idles the main looper until condition holds; fails the test after TIMEOUT_MS. */
    public static void until(String what, BooleanSupplier condition) {
        until(what, TIMEOUT_MS, condition);
    }

    /** The same with a longer timeout, for what the app does on a real-time timer. */
    public static void until(String what, long timeoutMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until the app's network calls have all been answered and delivered: no call of its OkHttp client runs for
     * several checks in a row (answers reach the main looper just after their call ends).
     */
    public static void quiet() {
        Dispatcher calls = OkhttpUtils.getOkHttpClient().dispatcher();
        int[] quietChecks = {0};
        until("the app's network calls answered", () -> {
            quietChecks[0] = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quietChecks[0] + 1 : 0;
            return quietChecks[0] >= 5;
        });
    }
}
