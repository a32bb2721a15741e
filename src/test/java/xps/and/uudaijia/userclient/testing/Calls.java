package xps.and.uudaijia.userclient.testing;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import rx.Subscriber;

/**
 * Runs one of the app's network calls (UserNetWorks, PayNetWork: they take a Subscriber) and waits for its answer.
 */
public final class Calls {

    private Calls() {
    }

    /** The answer of the call; a call that ends in onError fails the test. */
    @SuppressWarnings("unchecked")
    public static <T> T answer(Consumer<Subscriber<T>> call) {
        Object result = run(call);
        if (result instanceof Throwable) throw new AssertionError("the call failed", (Throwable) result);
        return (T) result;
    }

    /** The error the call ends in; an answer fails the test. */
    public static <T> Throwable error(Consumer<Subscriber<T>> call) {
        Object result = run(call);
        if (!(result instanceof Throwable)) throw new AssertionError("the call answered " + result);
        return (Throwable) result;
    }

    private static <T> Object run(Consumer<Subscriber<T>> call) {
        AtomicReference<Object> result = new AtomicReference<>();
        call.accept(new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                result.set(e);
            }

            @Override
            public void onNext(T t) {
                result.set(t);
            }
        });
        Wait.until("the answer of a network call", () -> result.get() != null);
        return result.get();
    }
}
