/*
 * Places orders from the main screen's daijia and pinche panels and checks them against the
 * backend's own order list for the user. Each test waits for a quote with waitPrice, picks places
 * with pick, taps the order button, then finds the MapViewActivity intent the order started. That
 * intent's orderId and orderType extras tie the screen to the listed order. Quotes shown as money
 * plus 元, or under a surge as money plus 元 X, are compared with the listed totalMoney plus that
 * suffix. TestBackend.surge sets the backend's multiplier before or during a test, so the panels'
 * re-quotes can be seen changing.
 */
package xps.and.uudaijia.userclient.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static xps.and.uudaijia.userclient.testing.Screens.idle;
import static xps.and.uudaijia.userclient.testing.Screens.openMain;
import static xps.and.uudaijia.userclient.testing.Screens.tap;
import static xps.and.uudaijia.userclient.testing.Screens.turn;
import static xps.and.uudaijia.userclient.testing.TestOrders.listed;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.map.PoiData;
import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.testing.AppTest;
import xps.and.uudaijia.userclient.testing.TestBackend;
import xps.and.uudaijia.userclient.testing.TestUser;
import xps.and.uudaijia.userclient.testing.Wait;
import xps.and.uudaijia.userclient.view.activity.MapViewActivity;
import xps.and.uudaijia.userclient.view.activity.ObtainAddressActivty;
import xps.and.uudaijia.userclient.view.custom.WheelView;

/** Quotes and orders from the two panels of the main screen. */
public class OrderPanelsTest extends AppTest {

    /** Taps a place row of a panel and hands back the place as the address screen does. */
    private static void pick(MainActivity main, View row, String place) {
        // tap is expected to ask for ObtainAddressActivty for a result. Rather than open that
        // screen, the helper sends back, with result code 0, an Intent whose RESPONCE extra holds
        // the PoiInfo PoiData has for the named place.
        tap(row);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ObtainAddressActivty.class.getName(), asked.intent.getComponent().getClassName());
        Intent data = new Intent().putExtra(ObtainAddressActivty.RESPONCE,
                PoiData.toPoiInfos(Collections.singletonList(PoiData.find(place))).get(0));
        shadowOf(main).receiveResult(asked.intent, 0, data);
    }

    /** The new quote, once every quote asked for so far has come back (the panels ask some twice). */
    private static String waitPrice(TextView cost, String not) {
        // The quote must be non-empty and differ from not, the previous value. Wait.quiet then
        // lets any later quote still in flight land, so the returned text is final and can't
        // change under the next step.
        Wait.until("a quote other than " + not, () -> cost.getText().length() > 0 && !cost.getText().toString().equals(not));
        Wait.quiet();
        return cost.getText().toString();
    }

    /** The MapViewActivity the order opened. */
    private static Intent mapView() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-slot array, so the lambda can set the result.
        Intent[] found = new Intent[1];
        Wait.until("MapViewActivity", () -> {
            // Drains every started intent on each check and keeps the last one aimed at
            // MapViewActivity, so other starts queued by the screen don't hide it.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(MapViewActivity.class.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void ordersADaijiaNowAtTheQuoteOfStartAndEnd() {
        TestUser user = TestUser.loggedIn();
        MainActivity main = openMain();
        DaijiaPanel p = new DaijiaPanel(main);
        // Passing "" waits for the first quote, made with only the start known; picking 颐和园 as the
        // end then has to change it.
        String startOnly = waitPrice(p.cost, "");
        pick(main, p.end, "颐和园");
        assertEquals("颐和园", p.end.getText().toString());
        String quoted = waitPrice(p.cost, startOnly);

        tap(p.order);
        Intent map = mapView();
        // The order's listed start, end, phone and money must match what the panel showed, with 元
        // appended to the money.
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", map.getStringExtra("orderType"));
        JsonObject o = listed(user, map.getStringExtra("orderId"));
        assertEquals("天安门广场", o.get("beginAddress").getAsString());
        assertEquals("颐和园", o.get("endAddress").getAsString());
        assertEquals(user.phone, o.get("userPhone").getAsString());
        assertEquals(quoted, o.get("totalMoney").getAsString() + "元");
    }

    @Test
    public void aReservedTimeGoesWithTheOrder() {
        TestUser user = TestUser.loggedIn();
        MainActivity main = openMain();
        DaijiaPanel p = new DaijiaPanel(main);
        tap(p.time);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Tomorrow at 10:30 is set in the dialog's DatePicker and TimePicker. at is then set to
        // the same time with seconds and milliseconds zeroed, so it matches the minute-precision
        // text.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DATE, 1);
        ((DatePicker) picker.findViewById(R.id.dp_date)).updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        TimePicker time = picker.findViewById(R.id.tp_time);
        time.setCurrentHour(10);
        time.setCurrentMinute(30);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        at.set(Calendar.HOUR_OF_DAY, 10);
        at.set(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(at.getTime()), p.time.getText().toString());

        tap(p.order);
        JsonObject o = listed(user, mapView().getStringExtra("orderId"));
        // The backend lists departureTime in seconds, hence the division of the millisecond time
        // by 1000.
        assertEquals(at.getTimeInMillis() / 1000, o.get("departureTime").getAsLong());
    }

    @Test
    public void ordersForAnotherPhoneAndHiresByTheHour() {
        TestUser user = TestUser.loggedIn();
        MainActivity main = openMain();
        DaijiaPanel p = new DaijiaPanel(main);
        // tv_call_forOthers reveals the phone row, and the number typed there, not the user's,
        // becomes the order's userPhone.
        tap(p.view(R.id.tv_call_forOthers));
        assertEquals(View.VISIBLE, p.view(R.id.al_phone_number).getVisibility());
        ((EditText) p.view(R.id.et_phone_number)).setText("13812345678");
        tap(p.order);
        assertEquals("13812345678", listed(user, mapView().getStringExtra("orderId")).get("userPhone").getAsString());

        String driving = waitPrice(p.cost, "");
        // tv_contractToDriver swaps the phone row for the hiring period, and the quote must change
        // from the plain one. Choosing rb_a_day changes it again, and the order then carries
        // hiringTime 10 and the remark 包时代驾10小时.
        tap(p.view(R.id.tv_contractToDriver));
        assertEquals(View.GONE, p.view(R.id.al_phone_number).getVisibility());
        assertEquals(View.VISIBLE, p.view(R.id.al_contract_period).getVisibility());
        String fiveHours = waitPrice(p.cost, driving);
        p.view(R.id.rb_a_day).performClick(); // a radio button: the group's listener takes it
        idle();
        waitPrice(p.cost, fiveHours);
        tap(p.order);
        Intent map = mapView();
        assertEquals("1", map.getStringExtra("orderType"));
        JsonObject o = listed(user, map.getStringExtra("orderId"));
        assertEquals("10", o.get("hiringTime").getAsString());
        assertEquals("包时代驾10小时", o.get("remark").getAsString());
    }

    @Test
    public void aSurgeIsConfirmedBeforeTheOrder() {
        TestUser user = TestUser.loggedIn();
        // The surge is set before the screen opens, so the first quote already carries it: the 元 X
        // suffix, the rate 1.5 in beishu_Text, and bei_Text shown.
        TestBackend.surge(1.5);
        MainActivity main = openMain();
        DaijiaPanel p = new DaijiaPanel(main);
        Wait.until("the surge in the quote", () -> p.cost.getText().toString().endsWith("元 X"));
        assertEquals("1.5", ((TextView) p.view(R.id.beishu_Text)).getText().toString());
        assertEquals(View.VISIBLE, p.view(R.id.bei_Text).getVisibility());

        tap(p.order);
        Wait.until("the surge question", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("临时调整价格1.5倍", shadowOf(ask).getMessage().toString());
        // Declining the 临时调整价格1.5倍 question places nothing, so the user's list stays empty.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0, listed(user).size());

        // reset clears the first question, so the wait below sees a new dialog rather than the
        // dismissed one.
        ShadowAlertDialog.reset();
        tap(p.order);
        Wait.until("the surge question again", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JsonObject o = listed(user, mapView().getStringExtra("orderId"));
        // Once the surge is accepted, the order's money equals the number in the surge quote.
        assertEquals(p.cost.getText().toString(), o.get("totalMoney").getAsString() + "元 X");
    }

    @Test
    public void ordersAnExpressAndACarpoolForItsRiders() {
        TestUser user = TestUser.loggedIn();
        MainActivity main = openMain();
        tap(main.findViewById(R.id.tv_pinche));
        View panel = main.pincheInfoPanelFragment.getView();
        TextView cost = panel.findViewById(R.id.tv_trival_cost);
        // The same flow on the pinche tab: the express quote and order come out as orderType 2
        // with the remark 快车.
        String startOnly = waitPrice(cost, "");
        pick(main, panel.findViewById(R.id.ENF_Layout), "王府井百货大楼");
        String express = waitPrice(cost, startOnly);
        tap(panel.findViewById(R.id.bt_publishOrder));
        Intent map = mapView();
        assertEquals("2", map.getStringExtra("orderType"));
        JsonObject o = listed(user, map.getStringExtra("orderId"));
        assertEquals("快车", o.get("remark").getAsString());
        assertEquals(express, o.get("totalMoney").getAsString() + "元");

        // tv_call_Reserve then PC_Layout opens the rider picker dialog, which starts at one rider;
        // its quote must differ from the express one.
        tap(panel.findViewById(R.id.tv_call_Reserve));
        tap(panel.findViewById(R.id.PC_Layout));
        TextView riders = panel.findViewById(R.id.RS_Text);
        assertEquals("拼车人数1人", riders.getText().toString());
        WheelView wheel = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.picker_rel);
        String oneRider = waitPrice(cost, express);
        // Two steps on the rider wheel go from 1 to 3 riders. The panel text, a new quote and the
        // order's remark 拼车3人 all show the change.
        turn(wheel, 2);
        assertEquals("拼车人数3人", riders.getText().toString());
        String threeRiders = waitPrice(cost, oneRider);
        tap(panel.findViewById(R.id.bt_publishOrder));
        map = mapView();
        assertEquals("2", map.getStringExtra("orderType"));
        o = listed(user, map.getStringExtra("orderId"));
        assertEquals("拼车3人", o.get("remark").getAsString());
        assertEquals(threeRiders, o.get("totalMoney").getAsString() + "元");
    }

    @Test
    public void anExpressWithoutAnEndAsksForOneAndASurgeRateGoesWhenTheSurgeEnds() {
        TestUser user = TestUser.loggedIn();
        MainActivity main = openMain();
        tap(main.findViewById(R.id.tv_pinche));
        View panel = main.pincheInfoPanelFragment.getView();
        // With no end set, the order button only shows the 请输入终点 toast and places nothing.
        tap(panel.findViewById(R.id.bt_publishOrder));
        Wait.until("the toast", () -> "请输入终点".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, listed(user).size());

        TextView cost = panel.findViewById(R.id.tv_trival_cost);
        TextView rate = panel.findViewById(R.id.beishu_Text);
        // Each tab tap makes the panel quote again. Raising the surge and tapping tv_call_Reserve
        // brings 元 X and rate 1.5; setting it back to 1 and tapping tv_call_Immediately must drop
        // the suffix, blank the rate and hide bei_Text.
        TestBackend.surge(1.5);
        tap(panel.findViewById(R.id.tv_call_Reserve));
        Wait.until("the surge in the quote", () -> cost.getText().toString().endsWith("元 X"));
        assertEquals("1.5", rate.getText().toString());
        TestBackend.surge(1);
        tap(panel.findViewById(R.id.tv_call_Immediately));
        Wait.until("the quote without surge", () -> !cost.getText().toString().endsWith("X"));
        assertEquals("", rate.getText().toString());
        assertEquals(View.GONE, panel.findViewById(R.id.bei_Text).getVisibility());
    }

    @Test
    public void quotesAnsweredAfterTheScreenIsGoneChangeNothing() {
        TestUser.loggedIn();
        // Starts both panels' quote calls and destroys the screen before they are answered.
        // Wait.quiet lets every answer arrive and be delivered, and the test passes if none of
        // that throws.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().daijiaInfoPanelFragment.getReservation();
        screen.get().pincheInfoPanelFragment.getBuPingCHeYG();
        screen.destroy();
        Wait.quiet();
    }

    /** The daijia panel's views. */
    static class DaijiaPanel {
        /**
         * Holds the daijia fragment's root view; view finds any other view of the panel by id.
         */
        final View root;
        final TextView cost, end, time;
        final View order;

        DaijiaPanel(MainActivity main) {
            root = main.daijiaInfoPanelFragment.getView();
            cost = (TextView) view(R.id.tv_trival_cost);
            end = (TextView) view(R.id.tv_end_location);
            time = (TextView) view(R.id.tv_reservation_time);
            order = view(R.id.bt_publish_order);
        }

        View view(int id) {
            return root.findViewById(id);
        }
    }
}
