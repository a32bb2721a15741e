/*
 * Exercises ObtainAddressActivty, the place-search screen that the main screen's start and end
 * rows open for a result. openFrom checks that the asked intent targets that screen, builds the
 * screen with the same intent and waits until places around the pin fill its adapter. names reads
 * the adapter's PoiInfo names in order, so whole lists can be compared. Typing into et_des starts
 * a search whose answer lands asynchronously, so list checks wait for the exact expected list. The
 * tests pass results back themselves with receiveResult.
 */
package xps.and.uudaijia.userclient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xps.and.uudaijia.userclient.testing.Screens.open;
import static xps.and.uudaijia.userclient.testing.Screens.openMain;

import android.os.Looper;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.map.PoiData;
import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.data.entity.CityModel;
import xps.and.uudaijia.userclient.testing.AppTest;
import xps.and.uudaijia.userclient.testing.TestUser;
import xps.and.uudaijia.userclient.testing.Wait;
import xps.and.uudaijia.userclient.view.activity.CityChooseActivity;
import xps.and.uudaijia.userclient.view.activity.ObtainAddressActivty;

/** Choosing a place: the search by keyword in a city, the city list, the pick handed back. */
public class ObtainAddressTest extends AppTest {
    /**
     * The hits expected for 站 in each city, in the order the adapter shows them.
     */
    private static final List<String> BEIJING_STATIONS = Arrays.asList("北京站", "北京西站", "北京南站", "首都国际机场T3航站楼");
    private static final List<String> SHANGHAI_STATIONS = Arrays.asList("上海站", "上海虹桥站", "上海南站");

    private static List<String> names(ObtainAddressActivty screen) {
        List<String> names = new ArrayList<>();
        for (PoiInfo p : screen.mAdapter.getDataset()) names.add(p.name);
        return names;
    }

    /**
     * setup creates, starts, resumes and shows the screen, so its first search has begun by the
     * time the wait starts.
     */
    private static ActivityController<ObtainAddressActivty> openFrom(ShadowActivity.IntentForResult asked) {
        assertEquals(ObtainAddressActivty.class.getName(), asked.intent.getComponent().getClassName());
        ActivityController<ObtainAddressActivty> c = Robolectric.buildActivity(ObtainAddressActivty.class, asked.intent).setup();
        Wait.until("the places around the pin", () -> !c.get().mAdapter.getDataset().isEmpty());
        return c;
    }

    @Test
    public void thePlaceFoundByKeywordBecomesTheEnd() {
        TestUser.loggedIn();
        MainActivity main = openMain();
        main.daijiaInfoPanelFragment.tvEndLocation.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        ObtainAddressActivty screen = openFrom(asked).get();
        // Before any keyword, the first place listed is the one at the pin, 天安门广场.
        assertEquals("天安门广场", names(screen).get(0));

        screen.et_des.setText("站");
        Wait.until("the stations of 北京市", () -> names(screen).equals(BEIJING_STATIONS));
        ListView list = screen.findViewById(R.id.list_obtainaddress);
        // Position 1 in BEIJING_STATIONS is 北京西站, which the tap picks; picking finishes the
        // screen.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(screen.isFinishing());

        // main gets the screen's result code and intent under the original request intent, and its
        // end row then shows the picked name.
        shadowOf(main).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("北京西站", main.daijiaInfoPanelFragment.tvEndLocation.getText().toString());
    }

    @Test
    public void aQuickSecondSearchWithOneHitShowsItsPlace() {
        TestUser.loggedIn();
        MainActivity main = openMain();
        main.daijiaInfoPanelFragment.tvEndLocation.performClick();
        ObtainAddressActivty screen = openFrom(shadowOf(main).getNextStartedActivityForResult()).get();
        screen.et_des.setText("站");
        Wait.until("the stations of 北京市", () -> names(screen).equals(BEIJING_STATIONS));
        screen.et_des.setText("颐和园"); // answered well within 500 ms of the stations
        // With a single hit, the map in the screen's map fragment is expected to centre on that
        // place, checked by latitude within 1e-6.
        Wait.until("the one place found", () -> names(screen).equals(List.of("颐和园")));
        LatLng target = screen.mapfragment.getView().<MapView>findViewById(R.id.bmapView).getMap().getMapStatus().target;
        assertEquals(PoiData.find("颐和园").lat, target.latitude, 1e-6);
    }

    @Test
    public void searchesInTheChosenCityAndKeepsTheListWhenNothingMatches() throws Exception {
        TestUser.loggedIn();
        MainActivity main = openMain();
        main.daijiaInfoPanelFragment.tvStartLocation.performClick();
        ActivityController<ObtainAddressActivty> c = openFrom(shadowOf(main).getNextStartedActivityForResult());
        ObtainAddressActivty screen = c.get();
        // The search starts in 北京市.
        assertEquals("北京市", screen.tv_city.getText().toString());
        screen.findViewById(R.id.al_choose_city).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        CityChooseActivity cities = open(CityChooseActivity.class, asked.intent);
        ListView list = cities.findViewById(R.id.lv_city);
        List<String> shown = new ArrayList<>();
        // Reads every CityModel the list adapter holds, so the assertion fixes both the set of
        // cities and their order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) shown.add(((CityModel) list.getAdapter().getItem(i)).getCityName());
        assertEquals(Arrays.asList("北京市", "重庆市", "成都市", "广州市", "杭州市", "南京市", "上海市", "深圳市", "天津市",
                "武汉市", "西安市"), shown);
        // 上海市 is index 6 in the list above, and that index serves as both view position and row id
        // in the click.
        int shanghai = shown.indexOf("上海市");
        list.performItemClick(list.getAdapter().getView(shanghai, null, list), shanghai, shanghai);

        // Back on the search screen, a keyword now searches 上海市.
        c.pause();
        shadowOf(screen).receiveResult(asked.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        c.resume();
        assertEquals("上海市", screen.tv_city.getText().toString());
        screen.et_des.setText("站");
        Wait.until("the stations of 上海市", () -> names(screen).equals(SHANGHAI_STATIONS));

        // No place matches: the search delivers nothing, so the list keeps what it showed.
        screen.et_des.setText("无此地点");
        // Wait.until can't be used here because the expected state already holds. One second of
        // real time lets a search answer arrive, and idling delivers anything it posted before the
        // list is compared.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SHANGHAI_STATIONS, names(screen));
    }
}
