package xps.and.uudaijia.userclient.testing;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import xps.and.uudaijia.userclient.data.baen.VehicleBean;
import xps.and.uudaijia.userclient.data.net.UserNetWorks;

/**
 * Orders of a logged-in user, made through the app's own calls (UserNetWorks) and driven on the backend stand-in's
 * driver side, and the orders as the backend lists them.
 */
public final class TestOrders {
    private static final String LAT = "39.903740", LNG = "116.397827"; // 天安门
    private static final String END_LAT = "39.914236", END_LNG = "116.410958"; // 王府井

    private TestOrders() {
    }

    /** A daijia order from 天安门 to 王府井, driven through the driver actions; its id. */
    public static String daijia(TestUser user, String... actions) {
        return drive(daijiaWithCoupon(user, null), actions);
    }

    /** A daijia order from 天安门 to 王府井 with the coupon; its id. */
    public static String daijiaWithCoupon(TestUser user, String couponId) {
        return Calls.<VehicleBean>answer(s -> UserNetWorks.getReservationVehicle("", LNG, LAT, "天安门", END_LNG, END_LAT,
                "王府井", user.phone, couponId, "1", s)).getReturn_body();
    }

    /** An express order (no carpool) from 天安门 to 王府井, driven through the driver actions; its id. */
    public static String express(TestUser user, String... actions) {
        return drive(Calls.<VehicleBean>answer(s -> UserNetWorks.getKuaiChe("", LNG, LAT, "天安门", END_LNG, END_LAT,
                "王府井", "2", "1", null, "1", s)).getReturn_body(), actions);
    }

    /** A carpool for one rider from 天安门 back to 天安门 (6元: the carpool share of the starting price), driven; its id. */
    public static String carpool(TestUser user, String... actions) {
        return drive(Calls.<VehicleBean>answer(s -> UserNetWorks.getKuaiChe("", LNG, LAT, "天安门", LNG, LAT,
                "天安门", "1", "1", null, "1", s)).getReturn_body(), actions);
    }

    private static String drive(String id, String... actions) {
        for (String a : actions) TestBackend.driver(id, a);
        return id;
    }

    /** The user's orders as the backend lists them (all types). */
    public static JsonArray listed(TestUser user) {
        return TestBackend.call("/v1/order/order-list?access-token=" + user.token, "orderType", "",
                "pageSize", "100", "pageIndex", "1").getAsJsonArray("return_body");
    }

    /** The order as the backend lists it; null when it is not listed. */
    public static JsonObject listed(TestUser user, String id) {
        for (JsonElement e : listed(user)) {
            if (e.getAsJsonObject().get("orderId").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }
}
