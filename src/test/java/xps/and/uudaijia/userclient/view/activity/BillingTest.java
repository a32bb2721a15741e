package xps.and.uudaijia.userclient.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.adapter.CapitalAdapterDaijia;
import xps.and.uudaijia.userclient.testing.AppTest;
import xps.and.uudaijia.userclient.testing.TestBackend;
import xps.and.uudaijia.userclient.testing.TestUser;
import xps.and.uudaijia.userclient.testing.Wait;

/** Job 3: billing (the order list's 账单), the cash records of the user's payments, ten a page. */
public class BillingTest extends AppTest {

    @Test
    public void showsTheCashRecordsPageByPage() {
        TestUser user = TestUser.loggedIn();
        for (int i = 0; i < 11; i++) paidCarpoolOrder(user);

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        orders.findViewById(R.id.tv_billling).performClick();
        Intent billing = shadowOf(orders).getNextStartedActivity();
        asdasdasd activity = Robolectric.buildActivity(asdasdasd.class, billing).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        CapitalAdapterDaijia adapter = (CapitalAdapterDaijia) list.getAdapter();
        Wait.until("the first page", () -> rows(adapter) == 10);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("-6元", text(row, R.id.tv_capital_money));
        assertEquals("余额 34元", text(row, R.id.tv_capital_balance));

        list.scrollToPosition(adapter.getItemCount() - 1);
        Wait.until("the second page", () -> rows(adapter) == 11);
        Set<String> remarks = new HashSet<>();
        for (int i = 0; i < 11; i++) remarks.add(adapter.getItem(i).getRemark());
        assertEquals(11, remarks.size());
        assertEquals("94", adapter.getItem(10).getBalance());
    }

    /** An express carpool order from 天安门广场 to itself (6元), driven to its end and paid from the balance. */
    private static void paidCarpoolOrder(TestUser user) {
        String q = "?access-token=" + user.token;
        String id = TestBackend.call("/v1/order/create-express-train-order" + q, "startLng", "116.3975",
                "startLat", "39.9087", "startAddress", "天安门广场", "endLng", "116.3975", "endLat", "39.9087",
                "endAddress", "天安门广场", "ping", "1", "peopleNum", "1", "couponId", "0", "FIRate", "1")
                .get("return_body").getAsString();
        for (String action : new String[]{"accept", "arrive", "start", "settle"}) TestBackend.driver(id, action);
        TestBackend.call("/v1/order-pay/balance-payment" + q, "orderId", id);
    }

    private static int rows(RecyclerView.Adapter<?> adapter) {
        shadowOf(Looper.getMainLooper()).idle();
        int count = adapter.getItemCount();
        return count > 0 && adapter.getItemViewType(count - 1) != 0 ? count - 1 : count;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
