/*
 * Drives UserNetWorks calls end to end against the test backend. Each test logs a user in first
 * and runs calls through Calls.answer, which waits for the Subscriber's answer. Results are often
 * checked by reading the account back through getInformation. AppTest resets the backend before
 * each test, so every test starts from the same account data, such as a balance of 100.
 */
package xps.and.uudaijia.userclient.data.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;

import org.junit.Before;
import org.junit.Test;

import xps.and.uudaijia.userclient.data.baen.AliPrePayOrder;
import xps.and.uudaijia.userclient.data.baen.CapitalListRes;
import xps.and.uudaijia.userclient.data.baen.CodeBean;
import xps.and.uudaijia.userclient.data.baen.FKBean;
import xps.and.uudaijia.userclient.data.baen.InformationBean;
import xps.and.uudaijia.userclient.data.baen.OrderDetail;
import xps.and.uudaijia.userclient.data.baen.PrePayOrder;
import xps.and.uudaijia.userclient.data.baen.SelectBean;
import xps.and.uudaijia.userclient.data.baen.SmsResponce;
import xps.and.uudaijia.userclient.data.baen.WEBBean;
import xps.and.uudaijia.userclient.data.baen.WXQXBean;
import xps.and.uudaijia.userclient.data.baen.YHJBean;
import xps.and.uudaijia.userclient.testing.AppTest;
import xps.and.uudaijia.userclient.testing.Calls;
import xps.and.uudaijia.userclient.testing.TestBackend;
import xps.and.uudaijia.userclient.testing.TestOrders;
import xps.and.uudaijia.userclient.testing.TestUser;

/** The backend calls that no screen makes, as a logged-in user makes them. */
public class UserNetWorksTest extends AppTest {
    private TestUser user;

    @Before
    public void logIn() {
        // Each test gets a fresh logged-in user, whose id, phone and name are what
        // informationIsTheRegisteredAccount expects back.
        user = TestUser.loggedIn();
    }

    private InformationBean.ReturnBodyBean information() {
        // Sends a new request on each call, so a test can read the account before and after a
        // change.
        return Calls.<InformationBean>answer(s -> UserNetWorks.getInformation("", s)).getReturn_body();
    }

    @Test
    public void informationIsTheRegisteredAccount() {
        InformationBean.ReturnBodyBean info = information();
        assertEquals(user.id, info.getUserId());
        assertEquals(user.phone, info.getUserPhone());
        assertEquals(user.name, info.getName());
        assertEquals("100", info.getBalance()); // a new account's balance in the data file
    }

    @Test
    public void modifiedNameAndSexShowInTheInformation() {
        // Sex is sent as a string code; the test only checks that the same code comes back.
        SmsResponce r = Calls.answer(s -> UserNetWorks.getModifyMe("老王", "2", s));
        assertEquals("SUCCESS", r.getReturn_code());
        assertEquals("老王", information().getName());
        assertEquals("2", information().getSex());
    }

    @Test
    public void feedbackIsTaken() {
        assertEquals("SUCCESS", Calls.<FKBean>answer(s -> UserNetWorks.getfankui("司机很准时", s)).getReturn_code());
    }

    @Test
    public void systemInfoByType() {
        WEBBean.ReturnBodyBean terms = Calls.<WEBBean>answer(s -> UserNetWorks.getWEBView("1", s)).getReturn_body();
        assertEquals("用户协议", terms.getTitle());
    }

    @Test
    public void weChatRechargeIsPreparedButLeavesTheBalance() {
        PrePayOrder.ReturnBodyBean pre = Calls.<PrePayOrder>answer(s -> UserNetWorks.getweCount("android", "50", s))
                .getReturn_body();
        // The sign field is itself a JSON object holding the parameters the app hands to WeChat's
        // pay request; each one must be present and non-empty.
        JsonObject sign = new JsonParser().parse(pre.getSign()).getAsJsonObject();
        for (String field : new String[]{"appid", "partnerid", "prepayid", "noncestr", "timestamp", "sign"}) {
            assertTrue(field, sign.get(field).getAsString().length() > 0);
        }
        // The prepay id ends with the recharge order number, which ties the WeChat order to the
        // one the backend created.
        assertTrue(sign.get("prepayid").getAsString().endsWith(pre.getOrderSn()));
        // WeChat never pays here: no balance change and no cash record.
        assertEquals("100", information().getBalance());
        // An empty capital list shows that no cash record was written for the prepared recharge.
        assertTrue(Calls.<CapitalListRes>answer(s -> UserNetWorks.getCapitalList("10", "1", s)).getReturn_body().isEmpty());
    }

    @Test
    public void alipayRechargeOrderCarriesTheAmount() throws Exception {
        AliPrePayOrder pre = Calls.answer(s -> UserNetWorks.getZFBCount("android", "30", s));
        // The order string is URL-encoded; once decoded, the JSON it carries shows the amount as
        // the string "30".
        assertTrue(URLDecoder.decode(pre.getReturn_body().getOrderString(), "UTF-8").contains("\"total_amount\":\"30\""));
    }

    @Test
    public void weChatRechargeIsCancelled() {
        // The order number of a fresh WeChat recharge is what getweQX is asked to cancel.
        String sn = Calls.<PrePayOrder>answer(s -> UserNetWorks.getweCount("android", "20", s)).getReturn_body().getOrderSn();
        assertEquals("SUCCESS", Calls.<WXQXBean>answer(s -> UserNetWorks.getweQX(sn, s)).getReturn_code());
    }

    @Test
    public void hasOrderUntilItIsCancelled() {
        // getHomeSelect reports isHave "0" before any order, "1" with the new order's id after
        // TestOrders.daijia, and "0" again once getMapQuXiao has cancelled that order.
        assertEquals("0", Calls.<SelectBean>answer(s -> UserNetWorks.getHomeSelect("1", s)).getReturn_body().getIsHave());
        String id = TestOrders.daijia(user);
        SelectBean.ReturnBodyBean have = Calls.<SelectBean>answer(s -> UserNetWorks.getHomeSelect("1", s)).getReturn_body();
        assertEquals("1", have.getIsHave());
        assertEquals(id, have.getOrderId());

        assertEquals("SUCCESS", Calls.<CodeBean>answer(s -> UserNetWorks.getMapQuXiao(id, "等司机太久", "1", s)).getReturn_code());
        assertEquals("0", Calls.<SelectBean>answer(s -> UserNetWorks.getHomeSelect("1", s)).getReturn_body().getIsHave());
    }

    @Test
    public void orderDetailAddsTheDriversCostAndTakesOffTheCoupon() {
        // get(0) needs the account to hold at least one coupon in the backend's data.
        YHJBean.ReturnBodyBean coupon = Calls.<YHJBean>answer(s -> UserNetWorks.getYHJ("1", s)).getReturn_body().get(0);
        String id = TestOrders.daijiaWithCoupon(user, coupon.getCouponId());
        // The driver steps go through the backend's driver control in this order: accept, arrive,
        // start, then confirm with an extra charge of 20 and its remark.
        for (String action : new String[]{"accept", "arrive", "start"}) TestBackend.driver(id, action);
        TestBackend.driver(id, "confirm", "addMoney", "20", "addRemark", "路桥费");

        OrderDetail.ReturnBodyBean cost = Calls.<OrderDetail>answer(s -> UserNetWorks.getOrderDetail(id, s)).getReturn_body();
        assertEquals(20, cost.getAddMoney());
        assertEquals("路桥费", cost.getAddRemark());
        // Example: with a starting price of 30, a mileage fee of 12 and wait money of 5, the total
        // is 30 + 12 + 5 + 20 = 67. A coupon of 10 then leaves a real total of "57", which is
        // compared as a string.
        int total = cost.getStartingPrice() + cost.getMileageFee() + cost.getWaitMoney() + 20;
        assertEquals(total, cost.getTotalMoney());
        assertEquals(String.valueOf(total - Integer.parseInt(coupon.getCouponMoney())), cost.getRealTotalMoney());
    }
}
