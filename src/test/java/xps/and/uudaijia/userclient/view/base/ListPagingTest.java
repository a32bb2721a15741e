/*
 * Hosts a PagedFragment that serves rows from an in-memory count and scrolls its list to the
 * footer to trigger each load. load records every page asked for in asked, builds that page's rows
 * from serverRows and pageSize, and posts the answer to the main looper. The helpers idle the
 * looper after scrolling, so the answer lands before the assertions. The tests compare asked and
 * the row count to see when a load fired, when loading stopped, and which page a footer tap
 * retries.
 */
package xps.and.uudaijia.userclient.view.base;

import static org.junit.Assert.assertEquals;
import static xps.and.uudaijia.userclient.testing.Screens.idle;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.adapter.AbstractRecyclerAdapter;
import xps.and.uudaijia.userclient.testing.AppTest;
import xps.and.uudaijia.userclient.testing.Screens;

/**
 * The paging contract between BaseSwipeRefreshFragment and AbstractRecyclerAdapter that the order lists rest on,
 * driven the way the list fragments drive it: page 1 on create, the next page when the footer scrolls into view,
 * pages answered on the main thread, page n > 1 delivered through a cleared-and-refilled adapterListData, an empty
 * page reported as onFail("没有更多").
 */
public class ListPagingTest extends AppTest {

    @Test
    public void pagesAppendUntilAShortPageFinishesTheList() {
        // 25 rows at ten a page come as 10, 10 and 5; the short third page ends the list, and
        // further scrolls ask nothing.
        PagedFragment fragment = host(25);
        assertEquals(List.of(1), fragment.asked);
        assertEquals(10, rows(fragment));

        scrollToEnd(fragment);
        assertEquals(List.of(1, 2), fragment.asked);
        assertEquals(20, rows(fragment));
        // page 2 came through the list the fragment cleared and refilled: page 1 is still shown as it was
        assertEquals("row 0", fragment.abstractRecyclerAdapter.getItem(0));
        assertEquals("row 19", fragment.abstractRecyclerAdapter.getItem(19));

        scrollToEnd(fragment);
        assertEquals(List.of(1, 2, 3), fragment.asked);
        assertEquals(25, rows(fragment));
        assertEquals("已加载全部", footerText(fragment));

        scrollToEnd(fragment);
        assertEquals(List.of(1, 2, 3), fragment.asked);
    }

    @Test
    public void anEmptyPageShowsItsMessageAndATapOnItAsksAgain() {
        // 20 rows fill two pages exactly, so page 3 comes back empty; scrolling then asks nothing,
        // and only a tap on the footer asks page 3 again.
        PagedFragment fragment = host(20);
        scrollToEnd(fragment);
        scrollToEnd(fragment);
        assertEquals(List.of(1, 2, 3), fragment.asked);
        assertEquals(20, rows(fragment));
        assertEquals("没有更多", footerText(fragment));

        scrollToEnd(fragment);
        assertEquals(List.of(1, 2, 3), fragment.asked);

        footer(fragment).performClick();
        idle();
        assertEquals(List.of(1, 2, 3, 3), fragment.asked);
    }

    @Test
    public void aFailedFirstLoadMoreAsksForTheSamePageAgain() {
        // Page 2 of 10 rows is empty, and the tap retries page 2, not 3.
        PagedFragment fragment = host(10);
        scrollToEnd(fragment);
        assertEquals(List.of(1, 2), fragment.asked);
        footer(fragment).performClick();
        idle();
        assertEquals(List.of(1, 2, 2), fragment.asked);
    }

    private static PagedFragment host(int serverRows) {
        PagedFragment fragment = new PagedFragment();
        fragment.serverRows = serverRows;
        Screens.host(fragment);
        return fragment;
    }

    private static void scrollToEnd(PagedFragment fragment) {
        RecyclerView list = fragment.recyclerView;
        // Bringing the last item, the footer, into view is what triggers auto load-more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    private static int rows(PagedFragment fragment) {
        return Screens.rows(fragment.recyclerView.getAdapter());
    }

    private static View footer(PagedFragment fragment) {
        RecyclerView list = fragment.recyclerView;
        // Scrolls first so the footer is laid out; findViewHolderForAdapterPosition returns null
        // for an item that is not.
        scrollToEnd(fragment);
        return list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
    }

    private static String footerText(PagedFragment fragment) {
        return ((TextView) footer(fragment).findViewById(R.id.tv_load_more)).getText().toString();
    }

    public static class PagedFragment extends BaseSwipeRefreshFragment {
        int serverRows;
        final List<Integer> asked = new ArrayList<>();

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            // Adapter, auto load-more and disabled refresh are set, and page 1 asked directly
            // rather than through getData, before super.onActivityCreated runs.
            abstractRecyclerAdapter = new RowAdapter(activity, recyclerView);
            abstractRecyclerAdapter.setAutoLoadMoreEnable(true);
            setRefreshEnable(false);
            load(1);
            super.onActivityCreated(savedInstanceState);
        }

        @Override
        protected void getData(int page) {
            // page is the last page delivered; e.g. after page 1 this asks 2, and after a failed
            // page 2 it asks 2 again.
            load(page + 1);
        }

        private void load(int page) {
            asked.add(page);
            List<String> body = new ArrayList<>();
            // Page p covers rows (p-1)*pageSize up to min(p*pageSize, serverRows); e.g. page 3 of
            // 25 gives rows 20 to 24, and page 3 of 20 gives none.
            for (int i = (page - 1) * pageSize; i < Math.min(page * pageSize, serverRows); i++) body.add("row " + i);
            // Answering through the main looper makes each load finish only when the test idles,
            // as a network answer would arrive later.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (body.isEmpty()) {
                    onFail("没有更多");
                } else {
                    if (page == 1) {
                        // Page 1 replaces the list; later pages clear and refill the same list
                        // object, which the adapter must take without losing the rows already
                        // shown.
                        adapterListData = body;
                    } else {
                        adapterListData.clear();
                        adapterListData.addAll(body);
                    }
                    onResponce();
                }
            });
        }
    }

    static class RowAdapter extends AbstractRecyclerAdapter<String> {
        RowAdapter(Context context, RecyclerView recyclerView) {
            super(context, recyclerView);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
            TextView row = new TextView(parent.getContext());
            // Each row gets a fixed 100 px height.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getItem(position));
        }
    }
}
