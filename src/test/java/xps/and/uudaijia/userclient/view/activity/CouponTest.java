/*
 * Tests coupon choice for the next order and the my-coupons list. MainActivity holds a
 * DaijiaInfoPanelFragment and a PincheInfoPanelFragment, found by their class names as fragment
 * tags. A coupon picked on YHJSYActivity appears in that panel's YHJ_Text and is used by the next
 * published order. The coupons come from the logged-in test user's backend data, read back with
 * UserNetWorks.getYHJ, and the lists load asynchronously, so rows are reached through row(), which
 * waits.
 */
package xps.and.uudaijia.userclient.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static xps.and.uudaijia.userclient.testing.Screens.dialogWith;
import static xps.and.uudaijia.userclient.testing.Screens.idle;
import static xps.and.uudaijia.userclient.testing.Screens.open;
import static xps.and.uudaijia.userclient.testing.Screens.openMain;
import static xps.and.uudaijia.userclient.testing.Screens.openStarted;
import static xps.and.uudaijia.userclient.testing.Screens.started;
import static xps.and.uudaijia.userclient.testing.Screens.text;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jude.utils.JUtils;

import org.junit.Test;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.data.baen.YHJBean;
import xps.and.uudaijia.userclient.data.net.UserNetWorks;
import xps.and.uudaijia.userclient.testing.AppTest;
import xps.and.uudaijia.userclient.testing.Calls;
import xps.and.uudaijia.userclient.testing.TestOrders;
import xps.and.uudaijia.userclient.testing.TestUser;
import xps.and.uudaijia.userclient.testing.Wait;
import xps.and.uudaijia.userclient.view.MainActivity;
import xps.and.uudaijia.userclient.view.fragment.DaijiaInfoPanelFragment;
import xps.and.uudaijia.userclient.view.fragment.PincheInfoPanelFragment;

/** Choosing a coupon for the next order (YHJSYActivity), and my coupons (YHJActivity). */
public class CouponTest extends AppTest {

    @Test
    public void aChosenCouponGoesOnTheDaijiaPanelAndIntoTheOrder() {
        TestUser.loggedIn();
        MainActivity main = openMain();
        panel(main, DaijiaInfoPanelFragment.class).findViewById(R.id.YHJ_Layout).performClick();
        Activity choose = openStarted(YHJSYActivity.class);
        assertEquals("10元", rowText(choose, 0, R.id.tv_coupon_money));
        // Picking a row closes the choice screen and writes the coupon into the panel that opened
        // it.
        row(choose, 0).performClick();
        idle();
        assertTrue(choose.isFinishing());
        assertEquals("10元优惠劵", couponText(main, DaijiaInfoPanelFragment.class));

        panel(main, DaijiaInfoPanelFragment.class).findViewById(R.id.bt_publish_order).performClick();
        started(MapViewActivity.class);
        // Publishing resets the panel to the plain label. Afterwards getYHJ("1") returns an empty
        // list, so the coupon was consumed by the order.
        assertEquals("优惠劵", couponText(main, DaijiaInfoPanelFragment.class));
        // the coupon went with the order: it is used now
        assertEquals(0, Calls.<YHJBean>answer(s -> UserNetWorks.getYHJ("1", s)).getReturn_body().size());
    }

    @Test
    public void anExpressCouponGoesOnTheCarpoolPanelAndNoCouponClearsBoth() {
        TestUser.loggedIn();
        MainActivity main = openMain();
        // This path opens the choice from the dialog that holds chankanYHJ_Img, as dialogWith
        // finds it, instead of from a panel.
        dialogWith(R.id.chankanYHJ_Img).findViewById(R.id.chankanYHJ_Img).performClick();
        Activity choose = openStarted(YHJSYActivity.class);
        // tv_pinche switches the choice screen to express coupons. An express coupon goes only to
        // the carpool panel, so the daijia panel keeps its plain label.
        choose.findViewById(R.id.tv_pinche).performClick();
        idle();
        assertEquals("快车新人券", rowText(choose, 0, R.id.tv_coupon_name));
        row(choose, 0).performClick();
        idle();
        assertEquals("5元优惠劵", couponText(main, PincheInfoPanelFragment.class));
        assertEquals("优惠劵", couponText(main, DaijiaInfoPanelFragment.class));

        panel(main, DaijiaInfoPanelFragment.class).findViewById(R.id.YHJ_Layout).performClick();
        choose = openStarted(YHJSYActivity.class);
        // The action bar's right text picks no coupon. It closes the screen and clears the carpool
        // panel's coupon even though the daijia panel opened it.
        choose.findViewById(R.id.actionbar_tv_right).performClick();
        idle();
        assertTrue(choose.isFinishing());
        assertEquals("优惠劵", couponText(main, PincheInfoPanelFragment.class));
    }

    @Test
    public void myCouponsListsBothKinds() {
        TestUser.loggedIn();
        PersonActivity person = open(PersonActivity.class, new Intent());
        person.findViewById(R.id.tv_coupons).performClick();
        Activity mine = openStarted(YHJActivity.class);
        assertEquals("我的优惠劵", text(mine, R.id.actionbar_tv_title));
        assertEquals("代驾新人券", rowText(mine, 0, R.id.tv_coupon_name));
        // The list opens on daijia coupons, and tv_pinche switches it to the express kind.
        mine.findViewById(R.id.tv_pinche).performClick();
        idle();
        assertEquals("5元", rowText(mine, 0, R.id.tv_coupon_money));
        // Only the start of the expiry text is pinned, so the exact date given by the backend does
        // not matter.
        assertTrue(rowText(mine, 0, R.id.tv_coupon_date).startsWith("有效期至 20"));
    }

    @Test
    public void aUserWithNoCouponsSeesNoMore() {
        TestUser user = TestUser.loggedIn();
        // Spends the user's first daijia coupon on an order, so the list answers with no rows. The
        // status view then shows the end-of-list message instead of rows.
        String couponId = Calls.<YHJBean>answer(s -> UserNetWorks.getYHJ("1", s)).getReturn_body().get(0).getCouponId();
        TestOrders.daijiaWithCoupon(user, couponId);
        Activity mine = open(YHJActivity.class, new Intent());
        TextView status = mine.findViewById(R.id.network_status);
        Wait.until("the empty list's message", () -> status.getText().length() > 0);
        assertEquals("没有更多", status.getText().toString());
        assertTrue(status.isShown());
    }

    @Test
    public void aFailedCouponRequestSaysSo() {
        TestUser.loggedIn();
        JUtils.getSharedPreference().edit().putString("User_Access_token", "0123456789abcdef").commit(); // unknown: HTTP 401
        Activity mine = open(YHJActivity.class, new Intent());
        TextView status = mine.findViewById(R.id.network_status);
        Wait.until("the failure's message", () -> status.getText().length() > 0);
        // A failed request writes the network-failure message into the same status view used for
        // the empty list.
        assertEquals("网络连接失败，请稍后重试", status.getText().toString());
        assertTrue(status.isShown());
    }

    private static View panel(MainActivity main, Class<?> panel) {
        // findFragmentByTag with the class's full name returns null for a panel not added under
        // that tag, and getView then throws.
        return main.getSupportFragmentManager().findFragmentByTag(panel.getName()).getView();
    }

    private static String couponText(MainActivity main, Class<?> panel) {
        return text(panel(main, panel), R.id.YHJ_Text);
    }

    /** Row i of the coupon list on screen, once loaded. */
    private static View row(Activity screen, int i) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Waits for the adapter, a bound holder at position i, and view type 0, so a row of
        // another type is never taken for a coupon.
        Wait.until("coupon rows", () -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(i) != null
                && list.getAdapter().getItemViewType(i) == 0);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String rowText(Activity screen, int i, int id) {
        return text(row(screen, i), id);
    }
}
