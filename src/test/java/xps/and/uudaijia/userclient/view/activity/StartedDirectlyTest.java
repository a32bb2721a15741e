/*
 * Opens OrderDetailActivity and ActivityCancelOrder with empty intents and checks both come up and
 * respond. The detail screen has its map view, and the last action in its title bar toasts menu.
 * On the cancel screen a reason toggle checks itself when tapped and is the second entry of the
 * screen's tbs list.
 */
package xps.and.uudaijia.userclient.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static xps.and.uudaijia.userclient.testing.Screens.open;
import static xps.and.uudaijia.userclient.testing.Screens.tap;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.testing.AppTest;

/** The two screens nothing starts open when started directly. */
public class StartedDirectlyTest extends AppTest {

    @Test
    public void orderDetailAndTheOldCancelScreenOpen() {
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent());
        assertNotNull(detail.findViewById(R.id.bmapView));
        ViewGroup bar = detail.findViewById(R.id.actionbar_al);
        // The last child of the title bar is its right-hand action.
        tap(bar.getChildAt(bar.getChildCount() - 1));
        assertEquals("menu", ShadowToast.getTextOfLatestToast());

        ActivityCancelOrder cancel = open(ActivityCancelOrder.class, new Intent());
        ToggleButton reason = cancel.findViewById(R.id.tb_reason_2);
        reason.performClick();
        assertTrue(reason.isChecked());
        // The toggle tapped is the same object held at index 1 of tbs.
        assertEquals(reason, cancel.tbs.get(1));
    }
}
