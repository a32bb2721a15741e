package xps.and.uudaijia.userclient.testing;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric's runner, which first starts the backend stand-in once for the test JVM (see {@link TestBackend}), so
 * the settings point at it before any app class loads.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        TestBackend.startOnce();
    }
}
