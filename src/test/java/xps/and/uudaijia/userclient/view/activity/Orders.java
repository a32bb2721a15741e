package xps.and.uudaijia.userclient.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.adapter.OrderAdapterDaijia;
import xps.and.uudaijia.userclient.data.baen.VehicleBean;
import xps.and.uudaijia.userclient.data.net.UserNetWorks;
import xps.and.uudaijia.userclient.service.RemoteService;
import xps.and.uudaijia.userclient.testing.Calls;
import xps.and.uudaijia.userclient.testing.TestBackend;
import xps.and.uudaijia.userclient.testing.TestUser;

/** Orders made and driven on the backend stand-in, and what the order screens' tests do on the screens. */
final class Orders {
    static final String START_LAT = "39.903740", START_LNG = "116.397827";

    private Orders() {
    }

    /** A daijia order from 天安门 to 王府井, driven through the given driver actions. */
    static String daijia(TestUser user, String... actions) {
        String id = Calls.<VehicleBean>answer(s -> UserNetWorks.getReservationVehicle("", START_LNG, START_LAT, "天安门",
                "116.410958", "39.914236", "王府井", user.phone, null, "1", s)).getReturn_body();
        for (String a : actions) TestBackend.driver(id, a);
        return id;
    }

    /** An express order (no carpool) on the same route, driven through the given actions. */
    static String express(TestUser user, String... actions) {
        String id = Calls.<VehicleBean>answer(s -> UserNetWorks.getKuaiChe("", START_LNG, START_LAT, "天安门",
                "116.410958", "39.914236", "王府井", "2", "1", null, "1", s)).getReturn_body();
        for (String a : actions) TestBackend.driver(id, a);
        return id;
    }

    /** The order as the backend lists it. */
    static JsonObject row(TestUser user, String id) {
        for (JsonElement e : TestBackend.call("/v1/order/order-list?access-token=" + user.token, "orderType", "",
                "pageSize", "100", "pageIndex", "1").getAsJsonArray("return_body")) {
            if (e.getAsJsonObject().get("orderId").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Plays the system for the push service the screen started (Robolectric only records startService). */
    static void runPushService(TestUser user) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RemoteService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(RemoteService.class, started).create().startCommand(0, 1);
        TestBackend.awaitPushSocket(user.id);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the app started last; fails unless it is the expected one. */
    static Intent started(Class<? extends Activity> expected) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    static RecyclerView list(Activity a) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** The list's row of the order (laid out). */
    static View row(Activity a, String orderId) {
        RecyclerView rv = list(a);
        OrderAdapterDaijia adapter = (OrderAdapterDaijia) rv.getAdapter();
        for (int p = 0; p < rv.getChildCount(); p++) {
            View row = rv.getChildAt(p);
            int at = rv.getChildAdapterPosition(row);
            if (row.findViewById(R.id.tv_order_status) != null && adapter.getItem(at).getOrderId().equals(orderId)) return row;
        }
        throw new AssertionError("no row of order " + orderId);
    }

    static String status(Activity a, String orderId) {
        return ((TextView) row(a, orderId).findViewById(R.id.tv_order_status)).getText().toString();
    }

    /** A tap on a view (ButterKnife's listeners take the next tap only after the main looper ran). */
    static void tap(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Real time passes (java.util.Timer threads) while the main looper runs. */
    static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
