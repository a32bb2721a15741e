package xps.and.uudaijia.userclient;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildSmokeTest {
    @Test
    public void literalClickIdsResolveToTheirViews() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("tv_daijia", res.getResourceEntryName(2131689699));
        assertEquals("tv_pinche", res.getResourceEntryName(2131689702));
        assertEquals(R.id.iv_bt_location, 2131689706);
    }
}
