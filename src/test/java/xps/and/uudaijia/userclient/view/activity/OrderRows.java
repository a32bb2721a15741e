/*
 * Finds and reads the rows of an order list by order id, for the order screens' tests. list
 * measures and lays out the RecyclerView at a fixed 1080 by 1920 before returning it, so its child
 * views exist in the test; row and status build on it.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.adapter.OrderAdapterDaijia;

/** The order list's rows, as the order screens' tests read them. */
final class OrderRows {

    /**
     * Static helpers only; no instances.
     */
    private OrderRows() {
    }

    static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // Exact specs give the list a size; without this layout pass getChildCount can stay 0 and
        // row finds nothing.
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
            // Only rows with a status view count, which skips the load-more row; only laid-out
            // children are searched, so an order scrolled off screen is not found.
            if (row.findViewById(R.id.tv_order_status) != null && adapter.getItem(at).getOrderId().equals(orderId)) return row;
        }
        // An AssertionError fails the test with the missing order's id.
        throw new AssertionError("no row of order " + orderId);
    }

    static String status(Activity a, String orderId) {
        return ((TextView) row(a, orderId).findViewById(R.id.tv_order_status)).getText().toString();
    }
}
