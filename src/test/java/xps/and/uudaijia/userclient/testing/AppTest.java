package xps.and.uudaijia.userclient.testing;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

/**
 * Base class of the app's tests: runs them with {@link AppTestRunner} (the backend stand-in is up, started over before
 * each test) and resets after each test the process-wide statics that Robolectric keeps between tests: EventBus's
 * default instance, and ButterKnife's click debouncing, which a tap re-enables only through the main looper (a test
 * ending on a tap would otherwise lose the next test's first tap).
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    @Before
    public void startBackendOver() {
        TestBackend.reset();
    }

    @After
    public void resetStatics() throws Exception {
        Field eventBus = EventBus.class.getDeclaredField("defaultInstance");
        eventBus.setAccessible(true);
        eventBus.set(null, null);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }
}
