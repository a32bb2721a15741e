package xps.and.uudaijia.userclient.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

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
}
