/*
 * Checks app parts that no screen hosts, driving each as its caller would: two list fragments are
 * hosted on their own and read through their RecyclerView, the tab fragment is bound to a
 * hand-built ViewPager, ProgressInputStream wraps an in-memory stream, and TtsUtil is called
 * before and after the voice setting is switched off. The list and spoken helpers read the results
 * back, from the fragment's view and from Robolectric's log.
 */
package xps.and.uudaijia.userclient.view.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xps.and.uudaijia.userclient.testing.Screens.host;
import static xps.and.uudaijia.userclient.testing.Screens.text;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.SPConstants;
import xps.and.uudaijia.userclient.aly.ProgressInputStream;
import xps.and.uudaijia.userclient.adapter.OrderAdapterPinche;
import xps.and.uudaijia.userclient.testing.AppTest;
import xps.and.uudaijia.userclient.testing.TestOrders;
import xps.and.uudaijia.userclient.testing.TestUser;
import xps.and.uudaijia.userclient.testing.Wait;
import xps.and.uudaijia.userclient.util.TtsUtil;

/** The parts no screen hosts, each used the way a caller would use it. */
public class UnhostedPartsTest extends AppTest {

    @Test
    public void messageListShowsTheUsersMessages() {
        TestUser user = TestUser.loggedIn();
        TestOrders.express(user);

        OrderTongZhiFragment fragment = new OrderTongZhiFragment();
        host(fragment);
        RecyclerView list = list(fragment);
        // The list fills only after its load completes, so the test polls for a first row. It then
        // idles the main looper so the RecyclerView lays that row out;
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder.
        Wait.until("the message row", () -> list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // These strings are the title and text that Backend.createOrder writes into its message
        // list for a new order.
        assertEquals("下单成功", text(row, R.id.tv_msg_title));
        assertTrue(text(row, R.id.tv_msg_content).contains("正在为您寻找司机"));
    }

    @Test
    public void placeholderCarpoolListShowsItsTenRows() {
        OrderPincheFragment fragment = new OrderPincheFragment();
        host(fragment);
        RecyclerView list = list(fragment);
        // Row 0 is read from its bound views. Item 9 is read from the adapter, since the last of
        // ten rows need not be laid out.
        assertEquals("corepass0", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name));
        assertEquals("tianjinwan0", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_address));
        assertEquals("corepass9", ((OrderAdapterPinche) list.getAdapter()).getItem(9).name);
    }

    @Test
    public void tabsFollowTheViewPagerTheyAreBoundTo() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout tabs = new FrameLayout(activity);
        // The fragment transaction below adds into the container by its id, so the container needs
        // one. generateViewId also keeps it clear of the app's own ids.
        tabs.setId(View.generateViewId());
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        pager.setAdapter(new TitledPages("代驾", "专车"));
        root.addView(tabs);
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        activity.setContentView(root);

        TabLayoutFragment fragment = new TabLayoutFragment();
        // The pager is bound before the fragment is added. commitNow runs the transaction at once,
        // so the fragment's view, holding R.id.tabLayout, exists for the lookup on the next line.
        fragment.bindWithViewPager(pager);
        activity.getSupportFragmentManager().beginTransaction().add(tabs.getId(), fragment).commitNow();
        TabLayout tabLayout = activity.findViewById(R.id.tabLayout);
        assertEquals(2, tabLayout.getTabCount());
        assertEquals("专车", tabLayout.getTabAt(1).getText().toString());
        // Selection is checked both ways: picking a tab moves the pager, and moving the pager
        // selects the tab.
        tabLayout.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabLayout.getSelectedTabPosition());
    }

    @Test
    public void progressIsReportedUpToTheSizeWhileAStreamIsRead() throws IOException {
        byte[] data = new byte[100];
        // Filling the bytes with 0..99 lets assertArrayEquals catch reordered or dropped bytes,
        // not just a wrong count.
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        List<long[]> reports = new ArrayList<>();
        boolean[] closed = {false};
        // close is overridden only to record that closing the wrapper reaches the wrapped stream.
        InputStream in = new ProgressInputStream(new ByteArrayInputStream(data) {
            @Override
            public void close() {
                closed[0] = true;
            }
        }, (request, current, total) -> reports.add(new long[]{current, total}), data.length);
        byte[] read = new byte[data.length];
        int n, off = 0;
        byte[] buf = new byte[16];
        // A 16-byte buffer takes six full reads and one of 4 bytes, 100 in all. The loop ends when
        // read returns -1.
        while ((n = in.read(buf)) != -1) {
            System.arraycopy(buf, 0, read, off, n);
            off += n;
        }
        assertArrayEquals(data, read);
        // There are 100 reports for seven reads, so progress comes once per byte, not once per
        // read. Report 49 follows the 50th byte, which gives {50, 100}.
        assertEquals(100, reports.size());
        assertArrayEquals(new long[]{50, 100}, reports.get(49));
        assertArrayEquals(new long[]{100, 100}, reports.get(reports.size() - 1));
        in.close();
        assertTrue("the wrapped stream is closed with the wrapper", closed[0]);
    }

    @Test
    public void speechFollowsTheVoiceSetting() {
        // Nothing has set the voice preference at this point, so this first call runs with its
        // default, and the log shows it spoken.
        TtsUtil.getInstance().startSpeaking("司机已到达");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("speak [xiaoyan]: 司机已到达"), spoken());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(SPConstants.VOICE_ENABLE, false).commit();
        TtsUtil.getInstance().startSpeaking("行程开始");
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowLog keeps earlier entries, so an unchanged list means the second phrase was never
        // spoken.
        assertEquals(List.of("speak [xiaoyan]: 司机已到达"), spoken());
    }

    /**
     * The speech is checked through log lines under the tag "SpeechSynthesizer", one message per
     * spoken phrase.
     */
    private static List<String> spoken() {
        List<String> said = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) said.add(item.msg);
        return said;
    }

    private static RecyclerView list(Fragment fragment) {
        // getView is non-null only after host has created the fragment's view, so this must follow
        // host.
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    /**
     * This is the smallest PagerAdapter that gives the tabs titles. Each page is a TextView
     * showing its title, and instantiateItem returns that view itself, so isViewFromObject is an
     * identity check.
     */
    static class TitledPages extends PagerAdapter {
        final String[] titles;

        TitledPages(String... titles) {
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(container.getContext());
            page.setText(titles[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
