/*
 * Hosts a TabLayout that is given a visible bottom shadow and, when a ViewPager was handed over
 * first, drives that pager's tabs. bindWithViewPager only stores the pager; the link is made in
 * onViewCreated, so the call must come before the view is created or the tabs stay unbound.
 */
package xps.and.uudaijia.userclient.view.fragment;

import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import com.jude.utils.JUtils;

import xps.and.uudaijia.userclient.R;

public class TabLayoutFragment extends Fragment {

    TabLayout tabLayout = null;
    /**
     * Shadow depth in pixels for 2dp, e.g. 6px at density 3.0; it is also used as the bottom
     * padding and the outline inset.
     */
    int mElevation = JUtils.dip2px(2);//阴影高度
    ViewPager vp = null;

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tablayou,
                container, false);
        tabLayout = v.findViewById(R.id.tabLayout);

        //修复无法显示的阴影
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            // With clipping on and an outline shorter than the view, the bottom mElevation pixels
            // fall outside the outline so the shadow shows below the tabs.
            tabLayout.setClipToOutline(true);
            tabLayout.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Elevation and padding are applied again each time the outline is recomputed.
                    tabLayout.setElevation(mElevation);//需要padding一部分来保持阴影
                    tabLayout.setPadding(0, 0, 0, mElevation);//保持阴影
                    // E.g. a view 150px tall with mElevation 6 gets an outline 144px high.
                    outline.setRect(0, 0, view.getWidth(), view.getHeight() - mElevation);//留出阴影
                }
            });
        }

        return v;
    }

    public void bindWithViewPager(ViewPager vp) {
        this.vp = vp;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (tabLayout != null) {
            if (vp != null) {
                tabLayout.setupWithViewPager(vp);
            }
        }
    }


}
