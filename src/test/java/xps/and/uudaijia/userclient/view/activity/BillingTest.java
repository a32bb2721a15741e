/*
 * Checks the billing list reached from the order list's tv_billling. The test makes eleven settled
 * carpool orders on the backend and pays each through PayNetWork.YECont, answered synchronously by
 * Calls.answer. Ten records, one page, show on opening; scrolling to the end loads the eleventh.
 */
package xps.and.uudaijia.userclient.view.activity;

import static org.junit.Assert.assertEquals;
import static xps.and.uudaijia.userclient.testing.Screens.open;
import static xps.and.uudaijia.userclient.testing.Screens.openStarted;
import static xps.and.uudaijia.userclient.testing.Screens.rows;
import static xps.and.uudaijia.userclient.testing.Screens.text;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.adapter.CapitalAdapterDaijia;
import xps.and.uudaijia.userclient.data.baen.CodeBean;
import xps.and.uudaijia.userclient.data.net.PayNetWork;
import xps.and.uudaijia.userclient.testing.AppTest;
import xps.and.uudaijia.userclient.testing.Calls;
import xps.and.uudaijia.userclient.testing.TestOrders;
import xps.and.uudaijia.userclient.testing.TestUser;
import xps.and.uudaijia.userclient.testing.Wait;

/** Billing (the order list's 账单), the cash records of the user's payments, ten a page. */
public class BillingTest extends AppTest {

    @Test
    public void showsTheCashRecordsPageByPage() {
        TestUser user = TestUser.loggedIn();
        // Eleven is one more than a page of ten, so a second request is needed.
        for (int i = 0; i < 11; i++) {
            String id = TestOrders.carpool(user, "accept", "arrive", "start", "settle"); // 6元
            Calls.<CodeBean>answer(s -> PayNetWork.YECont(id, s));
        }

        MyOrderActivity orders = open(MyOrderActivity.class, new Intent());
        orders.findViewById(R.id.tv_billling).performClick();
        CapitalActivity activity = openStarted(CapitalActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        CapitalAdapterDaijia adapter = (CapitalAdapterDaijia) list.getAdapter();
        Wait.until("the first page", () -> rows(adapter) == 10);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("-6元", text(row, R.id.tv_capital_money));
        // Each payment is 6 yuan. Row 0 shows a balance of 34 and item 10 shows 94, and 94 − 10 ×
        // 6 = 34, so the balance changes by 6 from one record to the next.
        assertEquals("余额 34元", text(row, R.id.tv_capital_balance));

        // Reaching the last row makes the list ask for the next page.
        list.scrollToPosition(adapter.getItemCount() - 1);
        Wait.until("the second page", () -> rows(adapter) == 11);
        Set<String> remarks = new HashSet<>();
        // Eleven distinct remarks show the second page added a new record instead of repeating one
        // from the first.
        for (int i = 0; i < 11; i++) remarks.add(adapter.getItem(i).getRemark());
        assertEquals(11, remarks.size());
        assertEquals("94", adapter.getItem(10).getBalance());
    }
}
