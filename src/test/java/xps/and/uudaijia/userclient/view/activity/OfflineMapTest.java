package xps.and.uudaijia.userclient.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.testing.AppTest;
import xps.and.uudaijia.userclient.testing.Screens;
import xps.and.uudaijia.userclient.testing.TestUser;

/** The offline map of the user's city: shown 未缓存, downloaded, shown 已缓存, removed. */
public class OfflineMapTest extends AppTest {

    @Test
    public void downloadsAndRemovesTheCitysMap() {
        TestUser.loggedIn();
        DownloadOfflineMapActivity activity = open();
        assertEquals("未缓存", state(activity));
        button(activity).performClick();
        assertEquals("开始下载离线地图", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        activity = open();
        assertEquals("已缓存", state(activity));
        button(activity).performClick();

        assertEquals("未缓存", state(open()));
    }

    /** Opened from the user's page, as a user opens it. */
    private static DownloadOfflineMapActivity open() {
        Screens.open(PersonActivity.class, new Intent()).findViewById(R.id.tv_offline_map).performClick();
        return Screens.openStarted(DownloadOfflineMapActivity.class);
    }

    private static String state(DownloadOfflineMapActivity activity) {
        return Screens.text(activity, R.id.offLineState);
    }

    /** The action the screen adds at the right of its title bar, labelled with the state. */
    private static TextView button(DownloadOfflineMapActivity activity) {
        ViewGroup bar = activity.findViewById(R.id.actionbar_al);
        return (TextView) bar.getChildAt(bar.getChildCount() - 1);
    }
}
