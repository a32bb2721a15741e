/*
 * Pays orders on the two payment screens and rates the driver. Alipay and WeChat both come back
 * unpaid, so the payment is made from the balance or in cash. WeChat's answer is played by
 * weChatAnswers, which hands a PayResp to WXPayEntryActivity. waiting tells whether a progress
 * dialog is up, which marks a payment request starting and ending. After each action the tests
 * read the server's record of the order through TestOrders.listed.
 */
package xps.and.uudaijia.userclient.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xps.and.uudaijia.userclient.testing.Screens.idle;
import static xps.and.uudaijia.userclient.testing.Screens.open;
import static xps.and.uudaijia.userclient.testing.Screens.openStarted;
import static xps.and.uudaijia.userclient.testing.Screens.started;
import static xps.and.uudaijia.userclient.testing.Screens.tap;
import static xps.and.uudaijia.userclient.testing.Screens.text;
import static xps.and.uudaijia.userclient.testing.TestOrders.daijia;
import static xps.and.uudaijia.userclient.testing.TestOrders.express;
import static xps.and.uudaijia.userclient.testing.TestOrders.listed;
import static xps.and.uudaijia.userclient.view.activity.OrderRows.list;
import static xps.and.uudaijia.userclient.view.activity.OrderRows.row;
import static xps.and.uudaijia.userclient.view.activity.OrderRows.status;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.data.baen.CodeBean;
import xps.and.uudaijia.userclient.data.net.PayNetWork;
import xps.and.uudaijia.userclient.testing.AppTest;
import xps.and.uudaijia.userclient.testing.Calls;
import xps.and.uudaijia.userclient.testing.TestBackend;
import xps.and.uudaijia.userclient.testing.TestUser;
import xps.and.uudaijia.userclient.testing.Wait;
import xps.and.uudaijia.userclient.testing.WeChatApp;
import xps.and.uudaijia.userclient.wxapi.WXPayEntryActivity;

/** Paying an order (the payment apps answer unpaid here) and rating its driver. */
public class PayAndRateTest extends AppTest {

    /**
     * False when the latest dialog is of another kind, dismissed, or absent.
     */
    static boolean waiting() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof ProgressDialog && d.isShowing();
    }

    /** Plays the WeChat app: its answer to the PayReq, handed to WXPayEntryActivity, which posts it and closes. */
    static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // The entry activity must finish straight after passing the answer on; idle then runs what
        // it posted to the main looper.
        assertTrue(WeChatApp.answer(resp, WXPayEntryActivity.class).isFinishing());
        idle();
    }

    @Test
    public void daijiaCostShowsThePaymentAppsAnswerUnpaidAndTheBalancePays() {
        TestUser user = TestUser.loggedIn();
        // The order reaches start, then the driver confirms with a 5 extra charge and a remark,
        // which the payment screen shows on its two extra lines.
        String id = daijia(user, "accept", "arrive", "start");
        TestBackend.driver(id, "confirm", "addMoney", "5", "addRemark", "停车费");
        MyOrderActivity list = open(MyOrderActivity.class, new Intent());
        Wait.until("the order", () -> list(list).getAdapter().getItemCount() == 1);
        row(list, id).performClick();
        PaymentActivity pay = openStarted(PaymentActivity.class);
        Wait.until("the cost", () -> !text(pay, R.id.tv_price).isEmpty());
        // This screen shows realTotalMoney; the carpool screen shows totalMoney.
        assertEquals(listed(user, id).get("realTotalMoney").getAsString(), text(pay, R.id.tv_price));
        assertEquals("附加费用:5元", text(pay, R.id.additional_Text));
        assertEquals("费用备注:停车费元", text(pay, R.id.Remarks_Text));
        // The title bar's right action opens a dialog with the driver's phone number.
        tap(pay.findViewById(R.id.actionbar_tv_right));
        String phone = listed(user, id).get("driverPhone").getAsString();
        assertEquals(phone, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dianhua_text)).getText().toString());
        // 拨打 opens the dialer with the driver's number (a direct call would need a permission asked at run time)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.boda_text));
        Intent dial = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
        ShadowDialog.getLatestDialog().dismiss();

        tap(pay.findViewById(R.id.ZFB_Layout));
        // Alipay: a progress dialog appears, then closes once the unpaid answer arrives.
        assertTrue(waiting());
        Wait.until("Alipay's answer", () -> !waiting());
        tap(pay.findViewById(R.id.WX_Layout));
        // WeChat first needs a pre-order from the server; once responseBody is set the progress
        // dialog is up, and a user-cancel answer closes it, keeps the screen open and leaves
        // payStatus 0.
        Wait.until("the WeChat pre-order", () -> pay.responseBody != null);
        assertTrue(waiting());
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertFalse(waiting());
        assertFalse(pay.isFinishing());
        assertEquals("0", listed(user, id).get("payStatus").getAsString());

        // The balance pays: the screen finishes, the rating screen starts for this order, and
        // payFrom reads balance.
        tap(pay.findViewById(R.id.YE_Layout));
        Wait.until("the rating screen", pay::isFinishing);
        Intent rate = started(CommentDriverActivity.class);
        assertEquals(id, rate.getStringExtra("orderId"));
        assertEquals("balance", listed(user, id).get("payFrom").getAsString());
    }

    @Test
    public void carpoolFareOverTheBalanceShowsTheServersWordAndCashPays() {
        TestUser user = TestUser.loggedIn();
        String id = express(user, "accept", "arrive", "start");
        // A 500 extra charge puts the fare above the user's balance, so the balance payment is
        // refused with the server's message and the screen stays open.
        TestBackend.driver(id, "settle", "addMoney", "500");
        DaiJiaPayMentActivity pay = open(DaiJiaPayMentActivity.class, new Intent().putExtra("orderID", id));
        Wait.until("the cost", () -> !text(pay, R.id.tv_price).isEmpty());
        assertEquals(listed(user, id).get("totalMoney").getAsString(), text(pay, R.id.tv_price));

        tap(pay.findViewById(R.id.YE_Layout));
        Wait.until("the refusal", () -> "余额不足,请选择其他支付方式".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // Cash is then accepted and leads to rating, as the balance does for daijia.
        tap(pay.findViewById(R.id.XJ_Text));
        Wait.until("the rating screen", pay::isFinishing);
        assertEquals(id, started(CommentDriverActivity.class).getStringExtra("orderId"));
        assertEquals("cash", listed(user, id).get("payFrom").getAsString());
    }

    @Test
    public void theRatingReachesTheBackendAndTheListShowsItRated() {
        TestUser user = TestUser.loggedIn();
        String id = daijia(user, "accept", "arrive", "start", "confirm");
        // Paid before the list opens, so its row opens the fee dialog with a rating button.
        Calls.<CodeBean>answer(s -> PayNetWork.YECont(id, s));
        ActivityController<MyOrderActivity> screen = Robolectric.buildActivity(MyOrderActivity.class).setup();
        MyOrderActivity list = screen.get();
        Wait.until("the order", () -> list(list).getAdapter().getItemCount() == 1);
        row(list, id).performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.DingDanPingJia_Text));
        CommentDriverActivity comment = openStarted(CommentDriverActivity.class);
        // The rating screen names the driver as driverName plus 师傅.
        assertEquals(listed(user, id).get("driverName").getAsString() + "师傅", text(comment, R.id.tv_driver_name));
        ((TextView) comment.findViewById(R.id.et_reason)).setText("准时,开得稳");
        tap(comment.findViewById(R.id.bt_confirm));
        Wait.until("the rating sent", comment::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // No score is chosen, so 5 is what the screen sends by default.
        assertEquals("5", listed(user, id).get("score").getAsString());
        assertEquals("准时,开得稳", listed(user, id).get("content").getAsString());

        // Resuming reloads the list; the row then reads 已评价 and its dialog hides the rating
        // button.
        screen.pause().resume();
        Wait.until("the rated row", () -> status(list, id).equals("已评价"));
        row(list, id).performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.DingDanPingJia_Text).getVisibility());
    }
}
