package xps.and.uudaijia.userclient.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xps.and.uudaijia.userclient.view.activity.Orders.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.testing.AppTest;
import xps.and.uudaijia.userclient.testing.TestBackend;
import xps.and.uudaijia.userclient.testing.TestUser;
import xps.and.uudaijia.userclient.testing.Wait;
import xps.and.uudaijia.userclient.view.MainActivity;
import xps.and.uudaijia.userclient.view.fragment.StateFragment;

/** Jobs 2 to 4: following an order on the map screens with the pushes, reminding, cancelling. */
public class FollowOrderTest extends AppTest {

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.actionbar_tv_title)).getText().toString();
    }

    /** Waits until the map shows a driver's marker (drivers carry their name as title). */
    static void awaitDrivers(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Wait.until("the drivers around the start", () -> {
            for (Marker m : ((MapView) a.findViewById(R.id.bmapView)).getMap().getMarkers()) {
                if (m.getTitle() != null && !m.getTitle().isEmpty()) return true;
            }
            return false;
        });
    }

    static void menu(Activity a, int item) {
        tap(a.findViewById(R.id.iv_msg));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void rightAfterOrderingThePushesLeadToPayment() {
        TestUser user = TestUser.loggedIn();
        MainActivity main = open(MainActivity.class, new Intent());
        TextView start = (TextView) main.findViewById(R.id.tv_start_location);
        Wait.until("the start place", () -> !start.getText().toString().equals("正在获取位置..."));
        tap(main.findViewById(R.id.bt_publish_order));
        Wait.until("the order placed", () -> shadowOf(main).peekNextStartedActivity() != null);
        MapViewActivity map = open(MapViewActivity.class, started(MapViewActivity.class));
        String id = map.OrderId;
        runPushService(user);
        awaitDrivers(map);
        assertEquals(View.GONE, map.findViewById(R.id.yincang).getVisibility());

        TestBackend.driver(id, "accept");
        Wait.until("the accepted title", () -> title(map).equals("已接单"));
        assertEquals(View.VISIBLE, map.findViewById(R.id.yincang).getVisibility());
        assertEquals(row(user, id).get("driverName").getAsString(),
                ((TextView) map.findViewById(R.id.name_TextView)).getText().toString());
        assertEquals(View.GONE, map.findViewById(R.id.iv_msg).getVisibility());

        TestBackend.driver(id, "speak", "pushMsg", "我到路口了");
        Wait.until("the spoken message", () -> "我到路口了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowLog.getLogsForTag("SpeechSynthesizer").stream().anyMatch(l -> l.msg.endsWith(": 我到路口了")));
        TestBackend.driver(id, "arrive");
        Wait.until("the arrived title", () -> title(map).equals("司机到达预约地"));
        TestBackend.driver(id, "start");
        Wait.until("the driving title", () -> title(map).equals("正在行驶"));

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
        MapActivity map = open(MapActivity.class, started(MapActivity.class));
        assertEquals("等待接单", title(map));
        runPushService(user);
        awaitDrivers(map);

        TestBackend.driver(id, "accept");
        Wait.until("the accepted title", () -> title(map).equals("已接单"));
        StateFragment card = (StateFragment) map.getSupportFragmentManager().findFragmentById(R.id.state_FtameLayout);
        assertEquals(View.VISIBLE, map.findViewById(R.id.state_FtameLayout).getVisibility());
        assertEquals(row(user, id).get("driverName").getAsString(), card.nameTextView.getText().toString());
        assertEquals(row(user, id).get("driverPhone").getAsString(), card.userPhone);
        TestBackend.driver(id, "arrive");
        Wait.until("the arrived title", () -> title(map).equals("司机到达预约地"));
        TestBackend.driver(id, "start");
        Wait.until("the driving title", () -> title(map).equals("正在行驶"));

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
        ActivityController<MapViewActivity> after = Robolectric.buildActivity(MapViewActivity.class,
                new Intent().putExtra("orderId", id)).setup();
        idleFor(11_500);
        assertEquals("催单成功", ShadowToast.getTextOfLatestToast());
        after.pause().stop().destroy();

        MapActivity map = open(MapActivity.class, new Intent().putExtra("OrderId", id).putExtra("orderStatus", "0")
                .putExtra("orderType", "1").putExtra("departureTime", row(user, id).get("departureTime").getAsString()));
        menu(map, R.id.group);
        Wait.until("the reminder answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("催单成功,如长时间没有司机接单,请拨打客服电话!", ((TextView) ShadowAlertDialog.getLatestAlertDialog()
                .findViewById(R.id.edit_text)).getText().toString());
    }

    @Test
    public void anOrderUnderWayOpensWithItsDriverAndADriverCancelClosesIt() {
        TestUser user = TestUser.loggedIn();
        String id = daijia(user, "accept");
        MyOrderActivity list = open(MyOrderActivity.class, new Intent());
        Wait.until("the order", () -> list(list).getAdapter().getItemCount() == 1);
        row(list, id).performClick();
        MapActivity map = open(MapActivity.class, started(MapActivity.class));
        assertEquals("正在执行", title(map));
        assertEquals(View.GONE, map.findViewById(R.id.iv_msg).getVisibility());
        assertEquals(row(user, id).get("driverName").getAsString(),
                ((TextView) map.findViewById(R.id.name_TextView)).getText().toString());

        runPushService(user);
        TestBackend.driver(id, "cancel");
        Wait.until("the map closed", map::isFinishing);
    }

    @Test
    public void cancelWithAReasonClosesEitherMap() {
        TestUser user = TestUser.loggedIn();
        String fromList = daijia(user);
        MapActivity map = open(MapActivity.class, new Intent().putExtra("OrderId", fromList).putExtra("orderStatus", "0")
                .putExtra("orderType", "1").putExtra("departureTime", row(user, fromList).get("departureTime").getAsString()));
        menu(map, R.id.addfriend);
        CancelActivity_v2 cancel = open(CancelActivity_v2.class, started(CancelActivity_v2.class));
        tap(cancel.findViewById(R.id.al_2));
        tap(cancel.findViewById(R.id.bt_cancel_order));
        Wait.until("the cancel screen closed", cancel::isFinishing);
        assertTrue(map.isFinishing());
        assertEquals("-1", row(user, fromList).get("orderStatus").getAsString());
        assertEquals("等司机太久", row(user, fromList).get("closedRemark").getAsString());

        String afterOrdering = daijia(user);
        ActivityController<MapViewActivity> screen = Robolectric.buildActivity(MapViewActivity.class,
                new Intent().putExtra("orderId", afterOrdering)).setup();
        MapViewActivity mapView = screen.get();
        menu(mapView, R.id.addfriend);
        CancelActivity_v2 other = open(CancelActivity_v2.class, started(CancelActivity_v2.class));
        tap(other.findViewById(R.id.al_5));
        ((TextView) other.findViewById(R.id.et_reason)).setText("行程有变");
        tap(other.findViewById(R.id.bt_cancel_order));
        Wait.until("the cancel screen closed", other::isFinishing);
        assertTrue(mapView.isFinishing());
        assertEquals("行程有变", row(user, afterOrdering).get("closedRemark").getAsString());
        screen.pause().stop().destroy();

        String started = daijia(user, "accept", "arrive", "start");
        CancelActivity_v2 refused = open(CancelActivity_v2.class, new Intent().putExtra("orderID", started).putExtra("panduan", "1"));
        tap(refused.findViewById(R.id.bt_cancel_order));
        Wait.until("the refusal", () -> "行程已开始,不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());
    }
}
