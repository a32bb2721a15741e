package xps.and.uudaijia.userclient.testing;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

/**
 * Base class of the app's tests: runs them with {@link AppTestRunner} (the backend stand-in is up, started over before each test) and resets the
 * process-wide statics that Robolectric keeps between tests (EventBus's default instance) after each test.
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
    }
}
