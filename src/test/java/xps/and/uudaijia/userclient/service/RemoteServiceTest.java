package xps.and.uudaijia.userclient.service;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import xps.and.uudaijia.userclient.data.baen.VehicleBean;
import xps.and.uudaijia.userclient.data.net.UserNetWorks;
import xps.and.uudaijia.userclient.testing.AppTest;
import xps.and.uudaijia.userclient.testing.Calls;
import xps.and.uudaijia.userclient.testing.TestBackend;
import xps.and.uudaijia.userclient.testing.TestUser;
import xps.and.uudaijia.userclient.testing.Wait;

public class RemoteServiceTest extends AppTest {

    @Test
    public void rebroadcastsTheDriverSidePushForTheStoredUser() throws Exception {
        TestUser user = TestUser.loggedIn();
        String orderId = Calls.<VehicleBean>answer(s -> UserNetWorks.getReservationVehicle("", "116.397827", "39.903740",
                "天安门", "116.410958", "39.914236", "王府井", user.phone, null, "1", s)).getReturn_body();
        List<Intent> received = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("xps.and.uudaijia.userclient.service.RemoteService"), Context.RECEIVER_NOT_EXPORTED);

        // Started as MapActivity starts it: extra userId null, so the stored User_ID.
        ServiceController<RemoteService> service = Robolectric.buildService(RemoteService.class,
                new Intent().putExtra("userId", (String) null)).create().startCommand(0, 1);
        TestBackend.awaitPushSocket(user.id);
        TestBackend.driver(orderId, "accept");
        Wait.until("the push broadcast", () -> !received.isEmpty());
        JSONObject push = new JSONObject(received.get(0).getStringExtra("count"));
        assertEquals("scramble-order", push.getString("pushType"));
        assertEquals(orderId, push.getString("orderId"));

        service.destroy();
        Wait.until("the socket closed", () -> TestBackend.pushSockets(user.id) == 0);
    }
}
