/*
 * Follows orders on MapViewActivity, reached right after ordering, and on MapActivity, reached
 * from the order list. TestBackend.driver moves each order through accept, arrive, start and then
 * confirm, settle or cancel, and the app receives each step over RemoteService's socket.
 * Robolectric only records startService, so runPushService builds and starts the service and waits
 * for its socket before any driver step. stopPushServices destroys those services after every test
 * and waits until the user's sockets close. Other tests remind the driver by timer and by menu,
 * and cancel with a chosen or typed reason.
 */
package xps.and.uudaijia.userclient.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xps.and.uudaijia.userclient.testing.Screens.open;
import static xps.and.uudaijia.userclient.testing.Screens.openMain;
import static xps.and.uudaijia.userclient.testing.Screens.openStarted;
import static xps.and.uudaijia.userclient.testing.Screens.started;
import static xps.and.uudaijia.userclient.testing.Screens.tap;
import static xps.and.uudaijia.userclient.testing.Screens.text;
import static xps.and.uudaijia.userclient.testing.TestOrders.daijia;
import static xps.and.uudaijia.userclient.testing.TestOrders.express;
import static xps.and.uudaijia.userclient.testing.TestOrders.listed;
import static xps.and.uudaijia.userclient.view.activity.OrderRows.list;
import static xps.and.uudaijia.userclient.view.activity.OrderRows.row;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.service.RemoteService;
import xps.and.uudaijia.userclient.testing.AppTest;
import xps.and.uudaijia.userclient.testing.TestBackend;
import xps.and.uudaijia.userclient.testing.TestUser;
import xps.and.uudaijia.userclient.testing.Wait;
import xps.and.uudaijia.userclient.view.fragment.StateFragment;

/** Following an order on the map screens with the pushes, reminding, cancelling. */
public class FollowOrderTest extends AppTest {
    /**
     * Every push service started by runPushService in this test, destroyed in stopPushServices.
     */
    private final List<ServiceController<RemoteService>> pushServices = new ArrayList<>();
    /**
     * User of the last push service started. It stays null when the test ran none, and then the
     * close wait is skipped.
     */
    private TestUser pushed;

    /** Plays the system for the push service the screen started (Robolectric only records startService). */
    private void runPushService(TestUser user) {
        // The assert makes a start of any other service, or none, fail here instead of later.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RemoteService.class.getName(), started.getComponent().getClassName());
        // create then startCommand with flags 0 and start id 1 runs the service as the system
        // would.
        pushServices.add(Robolectric.buildService(RemoteService.class, started).create().startCommand(0, 1));
        pushed = user;
        // Blocks until the backend sees the user's socket, so the driver pushes that follow reach
        // the app.
        TestBackend.awaitPushSocket(user.id);
    }

    /**
     * Stops the push services the test ran; their sockets must close. The stand-in starts over before each test but
     * keeps open sockets, and the next test's user has the same id: a socket left open would stand in for the next
     * test's own in awaitPushSocket.
     */
    @After
    public void stopPushServices() {
        pushServices.forEach(ServiceController::destroy);
        if (pushed != null) Wait.until("the push sockets closed", () -> TestBackend.pushSockets(pushed.id) == 0);
    }

    /** Waits until the map shows a driver's marker (drivers carry their name as title). */
    static void awaitDrivers(Activity a) {
        // One second of main-looper time runs the map's scheduled work first; the marker check is
        // then polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Wait.until("the drivers around the start", () -> {
            for (Marker m : ((MapView) a.findViewById(R.id.bmapView)).getMap().getMarkers()) {
                // Markers with a null or empty title are skipped, so only a titled marker ends the
                // wait.
                if (m.getTitle() != null && !m.getTitle().isEmpty()) return true;
            }
            return false;
        });
    }

    static void menu(Activity a, int item) {
        // Shows the popup from iv_msg, then calls its click listener directly with the item of the
        // given id. findItem returns null for an id not on that menu.
        tap(a.findViewById(R.id.iv_msg));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void rightAfterOrderingThePushesLeadToPayment() {
        TestUser user = TestUser.loggedIn();
        tap(openMain().findViewById(R.id.bt_publish_order));
        MapViewActivity map = openStarted(MapViewActivity.class);
        // The order id is read from the screen's public OrderId field.
        String id = map.OrderId;
        runPushService(user);
        awaitDrivers(map);
        // yincang is hidden while the order waits. After acceptance it shows with the driver's
        // name, and the iv_msg menu is hidden.
        assertEquals(View.GONE, map.findViewById(R.id.yincang).getVisibility());

        TestBackend.driver(id, "accept");
        Wait.until("the accepted title", () -> text(map, R.id.actionbar_tv_title).equals("已接单"));
        assertEquals(View.VISIBLE, map.findViewById(R.id.yincang).getVisibility());
        assertEquals(listed(user, id).get("driverName").getAsString(),
                ((TextView) map.findViewById(R.id.name_TextView)).getText().toString());
        assertEquals(View.GONE, map.findViewById(R.id.iv_msg).getVisibility());

        // A speak push is shown as a toast and handed to the speech synthesizer. The
        // SpeechSynthesizer log tag proves the second part.
        TestBackend.driver(id, "speak", "pushMsg", "我到路口了");
        Wait.until("the spoken message", () -> "我到路口了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowLog.getLogsForTag("SpeechSynthesizer").stream().anyMatch(l -> l.msg.endsWith(": 我到路口了")));
        TestBackend.driver(id, "arrive");
        Wait.until("the arrived title", () -> text(map, R.id.actionbar_tv_title).equals("司机到达预约地"));
        TestBackend.driver(id, "start");
        Wait.until("the driving title", () -> text(map, R.id.actionbar_tv_title).equals("正在行驶"));

        // confirm with an added amount and remark ends the ride. The map finishes and
        // PaymentActivity gets the order id as orderID and liebia "1".
        TestBackend.driver(id, "confirm", "addMoney", "5", "addRemark", "停车费");
        Wait.until("the payment screen", () -> map.isFinishing());
        Intent pay = started(PaymentActivity.class);
        assertEquals(id, pay.getStringExtra("orderID"));
        assertEquals("1", pay.getStringExtra("liebia"));
    }

    @Test
    public void fromTheListTheCardFollowsTheDriverAndASettledRideGoesToPayment() {
        TestUser user = TestUser.loggedIn();
        String id = express(user);
        MyOrderActivity list = open(MyOrderActivity.class, new Intent());
        tap(list.findViewById(R.id.tv_pinche));
        Wait.until("the carpool order", () -> list(list).getAdapter().getItemCount() == 1);
        row(list, id).performClick();
        // From the list, the order is followed on MapActivity, whose title starts at the waiting
        // state.
        MapActivity map = openStarted(MapActivity.class);
        assertEquals("等待接单", text(map, R.id.actionbar_tv_title));
        // The push receiver takes the app's own broadcasts only.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().anyMatch(r ->
                r.broadcastReceiver instanceof MapActivity.MyReceiver && (r.flags & Context.RECEIVER_NOT_EXPORTED) != 0));
        runPushService(user);
        awaitDrivers(map);

        TestBackend.driver(id, "accept");
        Wait.until("the accepted title", () -> text(map, R.id.actionbar_tv_title).equals("已接单"));
        // Once accepted, the StateFragment in state_FtameLayout carries the driver's name and
        // phone as listed by the backend.
        StateFragment card = (StateFragment) map.getSupportFragmentManager().findFragmentById(R.id.state_FtameLayout);
        assertEquals(View.VISIBLE, map.findViewById(R.id.state_FtameLayout).getVisibility());
        assertEquals(listed(user, id).get("driverName").getAsString(), card.nameTextView.getText().toString());
        assertEquals(listed(user, id).get("driverPhone").getAsString(), card.userPhone);
        TestBackend.driver(id, "arrive");
        Wait.until("the arrived title", () -> text(map, R.id.actionbar_tv_title).equals("司机到达预约地"));
        TestBackend.driver(id, "start");
        Wait.until("the driving title", () -> text(map, R.id.actionbar_tv_title).equals("正在行驶"));

        // On this screen settle, not confirm, leads to payment. DaiJiaPayMentActivity receives the
        // order id and the card's driver name.
        TestBackend.driver(id, "settle");
        Wait.until("the payment screen", () -> map.isFinishing());
        Intent pay = started(DaiJiaPayMentActivity.class);
        assertEquals(id, pay.getStringExtra("orderID"));
        assertEquals(card.nameTextView.getText().toString(), pay.getStringExtra("driverName"));
    }

    @Test
    public void remindsOnTheTimerAndFromTheMenu() {
        TestUser user = TestUser.loggedIn();
        String id = daijia(user);
        // Built with a controller so the test can pause, stop and destroy this screen before
        // opening MapActivity.
        ActivityController<MapViewActivity> after = Robolectric.buildActivity(MapViewActivity.class,
                new Intent().putExtra("orderId", id)).setup();
        // The timer counts down from 10 s, once a second, in real time (java.util.Timer).
        Wait.until("the timer's reminder", 15_000, () -> "催单成功".equals(ShadowToast.getTextOfLatestToast()));
        after.pause().stop().destroy();

        // MapActivity takes OrderId, orderStatus, orderType and departureTime, as a list row would
        // pass them. The key is OrderId here, while MapViewActivity takes orderId.
        MapActivity map = open(MapActivity.class, new Intent().putExtra("OrderId", id).putExtra("orderStatus", "0")
                .putExtra("orderType", "1").putExtra("departureTime", listed(user, id).get("departureTime").getAsString()));
        // The group item sends a reminder. Its answer appears in a dialog whose text sits in
        // edit_text.
        menu(map, R.id.group);
        Wait.until("the reminder answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("催单成功,如长时间没有司机接单,请拨打客服电话!", ((TextView) ShadowAlertDialog.getLatestAlertDialog()
                .findViewById(R.id.edit_text)).getText().toString());
    }

    @Test
    public void anOrderUnderWayOpensWithItsDriverAndADriverCancelClosesIt() {
        TestUser user = TestUser.loggedIn();
        // The order is created already accepted, so the map opens in the under-way state with the
        // driver shown and no iv_msg menu.
        String id = daijia(user, "accept");
        MyOrderActivity list = open(MyOrderActivity.class, new Intent());
        Wait.until("the order", () -> list(list).getAdapter().getItemCount() == 1);
        row(list, id).performClick();
        MapActivity map = openStarted(MapActivity.class);
        assertEquals("正在执行", text(map, R.id.actionbar_tv_title));
        assertEquals(View.GONE, map.findViewById(R.id.iv_msg).getVisibility());
        assertEquals(listed(user, id).get("driverName").getAsString(),
                ((TextView) map.findViewById(R.id.name_TextView)).getText().toString());

        runPushService(user);
        // The push service runs first so that the driver's cancel reaches the open map.
        TestBackend.driver(id, "cancel");
        Wait.until("the map closed", map::isFinishing);
    }

    @Test
    public void cancelWithAReasonClosesEitherMap() {
        TestUser user = TestUser.loggedIn();
        String fromList = daijia(user);
        MapActivity map = open(MapActivity.class, new Intent().putExtra("OrderId", fromList).putExtra("orderStatus", "0")
                .putExtra("orderType", "1").putExtra("departureTime", listed(user, fromList).get("departureTime").getAsString()));
        // addfriend opens the cancel screen. The reason from al_2 is stored by the backend as
        // closedRemark, with orderStatus "-1".
        menu(map, R.id.addfriend);
        CancelActivity_v2 cancel = openStarted(CancelActivity_v2.class);
        tap(cancel.findViewById(R.id.al_2));
        tap(cancel.findViewById(R.id.bt_cancel_order));
        Wait.until("the cancel screen closed", cancel::isFinishing);
        assertTrue(map.isFinishing());
        assertEquals("-1", listed(user, fromList).get("orderStatus").getAsString());
        assertEquals("等司机太久", listed(user, fromList).get("closedRemark").getAsString());

        String afterOrdering = daijia(user);
        ActivityController<MapViewActivity> screen = Robolectric.buildActivity(MapViewActivity.class,
                new Intent().putExtra("orderId", afterOrdering)).setup();
        MapViewActivity mapView = screen.get();
        menu(mapView, R.id.addfriend);
        CancelActivity_v2 other = openStarted(CancelActivity_v2.class);
        // With al_5 the typed et_reason text becomes the closedRemark.
        tap(other.findViewById(R.id.al_5));
        ((TextView) other.findViewById(R.id.et_reason)).setText("行程有变");
        tap(other.findViewById(R.id.bt_cancel_order));
        Wait.until("the cancel screen closed", other::isFinishing);
        assertTrue(mapView.isFinishing());
        assertEquals("行程有变", listed(user, afterOrdering).get("closedRemark").getAsString());
        // The controller-built screen is pausd, stopped and destroyed before the last case.
        screen.pause().stop().destroy();

        String started = daijia(user, "accept", "arrive", "start");
        // A started order with panduan "1" cannot be cancelled. The refusal comes as a toast and
        // the screen stays open.
        CancelActivity_v2 refused = open(CancelActivity_v2.class, new Intent().putExtra("orderID", started).putExtra("panduan", "1"));
        tap(refused.findViewById(R.id.bt_cancel_order));
        Wait.until("the refusal", () -> "行程已开始,不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());
    }
}
