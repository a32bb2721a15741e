/*
 * Checks the order list reached from the main screen: each row's status text, what a tap opens for
 * each order state, deleting a cancelled order, the carpool tab, paging and the empty state.
 * Orders are made through TestOrders with the listed driver steps, and rows are found and read
 * through OrderRows. The list loads asynchronously, so every check on the adapter's count first
 * waits with Wait.until.
 */
package xps.and.uudaijia.userclient.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static xps.and.uudaijia.userclient.testing.Screens.open;
import static xps.and.uudaijia.userclient.testing.Screens.openStarted;
import static xps.and.uudaijia.userclient.testing.Screens.started;
import static xps.and.uudaijia.userclient.testing.Screens.tap;
import static xps.and.uudaijia.userclient.testing.TestOrders.daijia;
import static xps.and.uudaijia.userclient.testing.TestOrders.express;
import static xps.and.uudaijia.userclient.testing.TestOrders.listed;
import static xps.and.uudaijia.userclient.view.activity.OrderRows.list;
import static xps.and.uudaijia.userclient.view.activity.OrderRows.row;
import static xps.and.uudaijia.userclient.view.activity.OrderRows.status;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.data.baen.CodeBean;
import xps.and.uudaijia.userclient.data.net.PayNetWork;
import xps.and.uudaijia.userclient.testing.AppTest;
import xps.and.uudaijia.userclient.testing.Calls;
import xps.and.uudaijia.userclient.testing.TestUser;
import xps.and.uudaijia.userclient.testing.Wait;
import xps.and.uudaijia.userclient.view.MainActivity;

/** The order list, from the main screen's message icon. */
public class OrderListTest extends AppTest {

    @Test
    public void rowsOpenWhatTheirStateCallsFor() {
        TestUser user = TestUser.loggedIn();
        // Each daijia call makes an order and plays the given steps; with none the order waits for
        // a driver, and cancel ends it.
        String waiting = daijia(user);
        String toPay = daijia(user, "accept", "arrive", "start", "confirm");
        String paid = daijia(user, "accept", "arrive", "start", "confirm");
        // toPay and paid go through the same steps; only paid is then paid through
        // PayNetWork.YECont.
        Calls.<CodeBean>answer(s -> PayNetWork.YECont(paid, s));
        String cancelled = daijia(user, "cancel");
        String carpool = express(user, "accept", "arrive", "start", "settle");

        tap(open(MainActivity.class, new Intent()).findViewById(R.id.iv_msg));
        MyOrderActivity list = openStarted(MyOrderActivity.class);
        // Four rows, not five: the express order belongs to the carpool tab.
        Wait.until("the daijia orders", () -> list(list).getAdapter().getItemCount() == 4);
        assertEquals("等待接单", status(list, waiting));
        assertEquals("待支付", status(list, toPay));
        assertEquals("已支付", status(list, paid));
        assertEquals("已取消", status(list, cancelled));

        row(list, waiting).performClick();
        Intent map = started(MapActivity.class);
        assertEquals(waiting, map.getStringExtra("OrderId"));
        // A waiting order reopens the map with orderType 1; an order to pay opens PaymentActivity
        // with liebia 2.
        assertEquals("1", map.getStringExtra("orderType"));

        row(list, toPay).performClick();
        Intent pay = started(PaymentActivity.class);
        assertEquals(toPay, pay.getStringExtra("orderID"));
        assertEquals("2", pay.getStringExtra("liebia"));

        row(list, paid).performClick();
        // A paid row opens a dialog instead of a screen; its fee line uses totalMoney as the
        // backend lists it, and its rating button starts CommentDriverActivity for the same order.
        Dialog fee = ShadowDialog.getLatestDialog();
        assertEquals("订单费用:" + listed(user, paid).get("totalMoney").getAsString() + "元",
                ((TextView) fee.findViewById(R.id.DingDanFeiYong_Text)).getText().toString());
        fee.findViewById(R.id.DingDanPingJia_Text).performClick();
        assertEquals(paid, started(CommentDriverActivity.class).getStringExtra("orderId"));

        row(list, cancelled).performClick();
        // Confirming the alert deletes the cancelled order: three rows remain and the backend no
        // longer lists it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until("the deleted order gone", () -> list(list).getAdapter().getItemCount() == 3);
        assertNull(listed(user, cancelled));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // The carpool tab reloads with only the express order, which settle leaves 待支付; its row
        // opens DaiJiaPayMentActivity, not PaymentActivity.
        tap(list.findViewById(R.id.tv_pinche));
        Wait.until("the carpool tab", () -> list(list).getAdapter().getItemCount() == 1
                && status(list, carpool).equals("待支付"));
        row(list, carpool).performClick();
        assertEquals(carpool, started(DaiJiaPayMentActivity.class).getStringExtra("orderID"));
    }

    /** Ten orders a page: the second page loads at the bottom; back on the list, page one shows once. */
    @Test
    public void pagesPastTheFirstPageAndReloadsOnReturn() {
        TestUser user = TestUser.loggedIn();
        for (int i = 0; i < 12; i++) daijia(user);
        // Built with a controller so the same activity can be paused and resumed later.
        ActivityController<MyOrderActivity> screen = Robolectric.buildActivity(MyOrderActivity.class).setup();
        MyOrderActivity list = screen.get();
        // Twelve orders at ten a page: ten rows plus the load-more row make 11; scrolling to that
        // row at position 10 loads page two, after which the count is 12.
        Wait.until("the first page and the load-more row", () -> list(list).getAdapter().getItemCount() == 11);
        list(list).scrollToPosition(10);
        Wait.until("the second page", () -> list(list).getAdapter().getItemCount() == 12);

        // Resuming reloads from page one, so the count leaves 12 and settles back at 11, page one
        // shown once rather than appended.
        screen.pause().resume();
        Wait.until("the reload", () -> list(list).getAdapter().getItemCount() != 12);
        assertEquals(11, list(list).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyListSaysSo() {
        TestUser.loggedIn();
        MyOrderActivity list = open(MyOrderActivity.class, new Intent());
        // With no orders the list shows its network-error area, whose text reads 没有更多.
        TextView state = list.findViewById(R.id.network_status);
        Wait.until("the empty state", () -> state.getText().toString().equals("没有更多"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_network_error).getVisibility());
    }
}
