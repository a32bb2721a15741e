package xps.and.uudaijia.userclient.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.data.baen.YHJBean;
import xps.and.uudaijia.userclient.data.net.UserNetWorks;
import xps.and.uudaijia.userclient.testing.AppTest;
import xps.and.uudaijia.userclient.testing.Calls;
import xps.and.uudaijia.userclient.testing.TestBackend;
import xps.and.uudaijia.userclient.testing.TestUser;
import xps.and.uudaijia.userclient.testing.Wait;
import xps.and.uudaijia.userclient.view.MainActivity;
import xps.and.uudaijia.userclient.view.fragment.DaijiaInfoPanelFragment;
import xps.and.uudaijia.userclient.view.fragment.PincheInfoPanelFragment;

/** Jobs 1 and 2: choosing a coupon for the next order (YHJSYActivity), and my coupons (YHJActivity). */
public class CouponTest extends AppTest {

    @Test
    public void aChosenCouponGoesOnTheDaijiaPanelAndIntoTheOrder() {
        TestUser.loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        panel(main, DaijiaInfoPanelFragment.class).findViewById(R.id.YHJ_Layout).performClick();
        Activity choose = next(main);
        assertEquals("10元", rowText(choose, 0, R.id.tv_coupon_money));
        row(choose, 0).performClick();
        idle();
        assertTrue(choose.isFinishing());
        assertEquals("10元优惠劵", couponText(main, DaijiaInfoPanelFragment.class));

        panel(main, DaijiaInfoPanelFragment.class).findViewById(R.id.bt_publish_order).performClick();
        Wait.until("the order", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("优惠劵", couponText(main, DaijiaInfoPanelFragment.class));
        // the coupon went with the order: it is used now
        assertEquals(0, Calls.<YHJBean>answer(s -> UserNetWorks.getYHJ("1", s)).getReturn_body().size());
    }

    @Test
    public void anExpressCouponGoesOnTheCarpoolPanelAndNoCouponClearsBoth() {
        TestUser.loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until("the coupon popup", () -> popupButton() != null);
        popupButton().performClick();
        Activity choose = next(main);
        choose.findViewById(R.id.tv_pinche).performClick();
        idle();
        assertEquals("快车新人券", rowText(choose, 0, R.id.tv_coupon_name));
        row(choose, 0).performClick();
        idle();
        assertEquals("5元优惠劵", couponText(main, PincheInfoPanelFragment.class));
        assertEquals("优惠劵", couponText(main, DaijiaInfoPanelFragment.class));

        panel(main, DaijiaInfoPanelFragment.class).findViewById(R.id.YHJ_Layout).performClick();
        choose = next(main);
        choose.findViewById(R.id.actionbar_tv_right).performClick();
        idle();
        assertTrue(choose.isFinishing());
        assertEquals("优惠劵", couponText(main, PincheInfoPanelFragment.class));
    }

    @Test
    public void myCouponsListsBothKinds() {
        TestUser.loggedIn();
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        person.findViewById(R.id.tv_coupons).performClick();
        Activity mine = next(person);
        assertEquals("我的优惠劵", ((TextView) mine.findViewById(R.id.actionbar_tv_title)).getText().toString());
        assertEquals("代驾新人券", rowText(mine, 0, R.id.tv_coupon_name));
        mine.findViewById(R.id.tv_pinche).performClick();
        idle();
        assertEquals("5元", rowText(mine, 0, R.id.tv_coupon_money));
        assertTrue(rowText(mine, 0, R.id.tv_coupon_date).startsWith("有效期至 20"));
    }

    @Test
    public void aUserWithNoCouponsSeesNoMore() {
        TestUser user = TestUser.loggedIn();
        String couponId = Calls.<YHJBean>answer(s -> UserNetWorks.getYHJ("1", s)).getReturn_body().get(0).getCouponId();
        TestBackend.call("/v1/order/create-order?access-token=" + user.token, "startTime", "0", "startLng", "116.3975",
                "startLat", "39.9087", "startAddress", "天安门广场", "couponId", couponId, "FIRate", "1");
        Activity mine = Robolectric.buildActivity(YHJActivity.class).setup().get();
        TextView status = mine.findViewById(R.id.network_status);
        Wait.until("the empty list's message", () -> status.getText().length() > 0);
        assertEquals("没有更多", status.getText().toString());
        assertTrue(status.isShown());
    }

    /** The coupon popup's button that opens the coupon choice. */
    private static View popupButton() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.chankanYHJ_Img) != null) return dialog.findViewById(R.id.chankanYHJ_Img);
        }
        return null;
    }

    private static View panel(MainActivity main, Class<?> panel) {
        return main.getSupportFragmentManager().findFragmentByTag(panel.getName()).getView();
    }

    private static String couponText(MainActivity main, Class<?> panel) {
        return ((TextView) panel(main, panel).findViewById(R.id.YHJ_Text)).getText().toString();
    }

    /** The screen the activity started last, opened. */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(FragmentActivity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Row i of the coupon list on screen, once loaded. */
    private static View row(Activity screen, int i) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        Wait.until("coupon rows", () -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(i) != null
                && list.getAdapter().getItemViewType(i) == 0);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String rowText(Activity screen, int i, int id) {
        return ((TextView) row(screen, i).findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
