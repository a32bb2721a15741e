package xps.and.uudaijia.userclient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xps.and.uudaijia.userclient.testing.Screens.dialogWith;
import static xps.and.uudaijia.userclient.testing.Screens.openMain;
import static xps.and.uudaijia.userclient.testing.Screens.shownDialogWith;
import static xps.and.uudaijia.userclient.testing.Screens.started;
import static xps.and.uudaijia.userclient.testing.Screens.turn;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.map.PoiData;
import xps.and.uudaijia.userclient.EventBusCommond.EventBusRequestReserveTime;
import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.testing.AppTest;
import xps.and.uudaijia.userclient.testing.TestBackend;
import xps.and.uudaijia.userclient.testing.TestUser;
import xps.and.uudaijia.userclient.testing.Wait;
import xps.and.uudaijia.userclient.view.activity.YHJSYActivity;
import xps.and.uudaijia.userclient.view.custom.WheelView;

/** The main screen: opening, its popups, nearby drivers and the reservation-time wheel. */
public class MainActivityTest extends AppTest {

    /**
     * Collects marker titles into a TreeSet, so the comparison with the backend's driver names
     * ignores marker order and drops repeated titles.
     */
    private static Set<String> markers(MainActivity main) {
        Set<String> titles = new TreeSet<>();
        for (Marker m : map(main).getMarkers()) titles.add(m.getTitle());
        return titles;
    }

    /**
     * Reads the map from the screen's own MapView, so the helpers see the same markers and status
     * the screen changed.
     */
    private static BaiduMap map(MainActivity main) {
        return ((MapView) main.findViewById(R.id.bmapView)).getMap();
    }

    /** The free drivers of a type the backend has near the user. */
    private static Set<String> freeDrivers(TestUser user, String type) {
        // Asks the backend directly which drivers of the given driverType are around the
        // coordinates PoiData has for 天安门广场. The tests pass "1" for the daijia tab and "2" for the
        // pinche tab.
        PoiData.Place here = PoiData.find("天安门广场");
        Set<String> names = new TreeSet<>();
        for (JsonElement e : TestBackend.call("/v1/fun/search-around-driver?access-token=" + user.token, "lat",
                String.valueOf(here.lat), "lng", String.valueOf(here.lng), "driverType", type).getAsJsonArray("return_body")) {
            JsonObject d = e.getAsJsonObject();
            // Keeps only drivers whose workState is "2", each by its entity_desc, which is what
            // the map markers are expected to carry as titles.
            if (d.get("workState").getAsString().equals("2")) names.add(d.get("entity_desc").getAsString());
        }
        // An empty set would let the marker checks pass on an empty map, so the helper insists the
        // backend has at least one such driver.
        assertFalse(names.isEmpty());
        return names;
    }

    @Test
    public void opensOnTheMapAtTheUserWithTheDaijiaPanelTheCouponAndTheAdvert() {
        TestUser.loggedIn();
        MainActivity main = openMain();
        PoiData.Place here = PoiData.find("天安门广场");
        // The map is expected centred on 天安门广场 within 1e-6 degrees, with the daijia panel shown
        // and the pinche panel hidden.
        LatLng target = map(main).getMapStatus().target;
        assertEquals(here.lat, target.latitude, 1e-6);
        assertEquals(here.lng, target.longitude, 1e-6);
        assertTrue(main.daijiaInfoPanelFragment.isVisible());
        assertTrue(main.pincheInfoPanelFragment.isHidden());

        // Two popups come up on start: the advert, which holds R.id.tupian_Image, and the coupon,
        // which holds R.id.yuan. dialogWith finds each among the dialogs shown.
        dialogWith(R.id.tupian_Image);
        Dialog coupon = dialogWith(R.id.yuan);
        assertEquals("5", ((TextView) coupon.findViewById(R.id.yuan)).getText().toString());
        // Tapping the coupon's view button is expected to close the popup and start YHJSYActivity.
        coupon.findViewById(R.id.chankanYHJ_Img).performClick();
        assertFalse(coupon.isShowing());
        started(YHJSYActivity.class);

        // The popup shows once: the next start has none.
        ShadowDialog.reset();
        // ShadowDialog.reset above clears the record of the first start's dialogs, so the checks
        // below see only those of this start: the advert again, and no coupon.
        openMain();
        dialogWith(R.id.tupian_Image);
        assertNull(shownDialogWith(R.id.yuan));
    }

    @Test
    public void offersTheUpdateWhenTheBackendHasANewerVersion() {
        TestUser.loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        // Sets the installed package's versionCode to 0 in Robolectric's package manager before
        // the screen opens; with it, the screen is expected to put up the 版本更新 dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        openMain();
        Wait.until("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新", shadowOf(update).getTitle().toString());
        // The positive button is expected to start an ACTION_VIEW intent whose data ends in
        // /static/uudaijia.apk. The looper is idled first so the click's work runs.
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString(), view.getDataString().endsWith("/static/uudaijia.apk"));
    }

    @Test
    public void showsTheNearbyDriversOfEachTabAndReturnsToTheUser() {
        TestUser user = TestUser.loggedIn();
        // Both sets are fetched before the screen opens. The waits below compare markers with them
        // exactly, so a stray or missing marker keeps a wait going until it times out.
        Set<String> daijia = freeDrivers(user, "1"), pinche = freeDrivers(user, "2");
        MainActivity main = openMain();
        Wait.until("the daijia drivers", () -> markers(main).equals(daijia));
        // The pinche panel already shows the located start while the daijia tab is still in front.
        assertEquals("天安门广场", main.pincheInfoPanelFragment.tvStart.getText().toString());

        // The tabs and the location button that MainActivity's @OnClick names.
        main.findViewById(R.id.tv_pinche).performClick();
        Wait.until("the pinche drivers", () -> markers(main).equals(pinche));
        assertTrue(main.pincheInfoPanelFragment.isVisible());
        assertTrue(main.daijiaInfoPanelFragment.isHidden());
        assertEquals(View.VISIBLE, main.pincheInfoPanelFragment.PCLayout.getVisibility());

        main.findViewById(R.id.tv_daijia).performClick();
        Wait.until("the daijia drivers again", () -> markers(main).equals(daijia));

        // Dragged to another place: the start follows the pin; the location button brings the map back.
        PoiData.Place far = PoiData.find("颐和园");
        // Moving the map status to 颐和园 plays a drag: the daijia start text is expected to become
        // 颐和园, and no driver marker is expected to remain.
        map(main).animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(far.lat, far.lng)));
        Wait.until("the start at the dragged place", () -> main.daijiaInfoPanelFragment.tvStartLocation.getText().toString().equals("颐和园"));
        Wait.until("no drivers there", () -> markers(main).isEmpty());
        // The location button should move both the start text and the map centre back to 天安门广场.
        main.findViewById(R.id.iv_bt_location).performClick();
        Wait.until("the start back at the user", () -> main.daijiaInfoPanelFragment.tvStartLocation.getText().toString().equals("天安门广场"));
        assertEquals(PoiData.find("天安门广场").lat, map(main).getMapStatus().target.latitude, 1e-6);
    }

    public static class ReserveTimes {
        final List<EventBusRequestReserveTime> got = new ArrayList<>();

        @Subscribe
        public void on(EventBusRequestReserveTime e) {
            got.add(e);
        }
    }

    @Test
    public void theReservationWheelPostsTheChosenDay() {
        TestUser.loggedIn();
        MainActivity main = openMain();
        ReserveTimes times = new ReserveTimes();
        EventBus.getDefault().register(times);

        // The screen opens the reservation sheet in answer to this plain String event. Idling a
        // second of looper time runs what is scheduled before the sheet's views are looked up in
        // the window's decor view.
        EventBus.getDefault().post("ON_REQUEST_RESERVETIME_DAIJIAFRAGMENT");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View sheet = main.getWindow().getDecorView();
        assertEquals("预约时间:", ((TextView) sheet.findViewById(R.id.tv_hint)).getText().toString());
        // Turning the date wheel two steps posts an event at once, before any confirmation: one
        // event from the daijia side, dated today plus two days at hour 0.
        turn((WheelView) sheet.findViewById(R.id.wv_date), 2);
        assertEquals(1, times.got.size());
        assertEquals(EventBusRequestReserveTime.FROM_DAIJIA, times.got.get(0).getFrom());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 2);
        Calendar got = Calendar.getInstance();
        got.setTime(times.got.get(0).getDate());
        assertEquals(day.get(Calendar.DAY_OF_YEAR), got.get(Calendar.DAY_OF_YEAR));
        assertEquals(0, got.get(Calendar.HOUR_OF_DAY));
        // The hour and minute picked after the day go with the confirmation.
        turn((WheelView) sheet.findViewById(R.id.wv_hour), 9);
        turn((WheelView) sheet.findViewById(R.id.wv_minute), 3);
        sheet.findViewById(R.id.tv_subComfirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(main.getWindow().getDecorView().findViewById(R.id.wv_date));
        assertEquals(2, times.got.size());
        got.setTime(times.got.get(1).getDate());
        assertEquals(day.get(Calendar.DAY_OF_YEAR), got.get(Calendar.DAY_OF_YEAR));
        assertEquals(9, got.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, got.get(Calendar.MINUTE));

        // The same sheet is requested for the pinche side. One step on the date wheel gives a
        // third event, from FROM_PINCHE, dated today plus one day; that is why day goes back by
        // one from today plus two.
        EventBus.getDefault().post("ON_REQUEST_RESERVETIME_PINCHEFRAGMENT");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        turn((WheelView) main.getWindow().getDecorView().findViewById(R.id.wv_date), 1);
        assertEquals(3, times.got.size());
        assertEquals(EventBusRequestReserveTime.FROM_PINCHE, times.got.get(2).getFrom());
        day.add(Calendar.DATE, -1);
        got.setTime(times.got.get(2).getDate());
        assertEquals(day.get(Calendar.DAY_OF_YEAR), got.get(Calendar.DAY_OF_YEAR));
    }
}
