/*
 * Shows an order's detail: a map, driver info, start time and start and end locations, under a
 * custom action bar. init runs ButterKnife.bind first, which fills the @BindView fields through
 * the generated binder. It then puts a MapViewFragment into the container with its pin hidden,
 * adds an extra menu icon to the action bar and applies a shadow around the order panel. Taps on
 * the back arrow and the call-driver icon reach onViewClicked.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hitomi.cslibrary.CrazyShadow;
import com.jude.utils.JUtils;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.util.CommonUtils;
import xps.and.uudaijia.userclient.view.base.BaseActivity;
import xps.and.uudaijia.userclient.view.fragment.MapViewFragment;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.actionbar_al)
    AutoRelativeLayout actionbar_al;
    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;
    @BindView(R.id.actionbar_tv_right)
    TextView actionbarTvRight;
    @BindView(R.id.v_gap_line)
    View vGapLine;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.af)
    AutoFrameLayout af;
    @BindView(R.id.iv_driver_header)
    ImageView ivDriverHeader;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.iv_call_driver)
    ImageView ivCallDriver;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.al_start_location)
    AutoLinearLayout alStartLocation;
    @BindView(R.id.tv_start_location)
    TextView tvStartLocation;
    @BindView(R.id.tv_end_location)
    TextView tvEndLocation;
    @BindView(R.id.al_order_panle)
    AutoLinearLayout al_order_panle;

    /**
     * Created in init and kept so the map settings can be changed after it is placed in the
     * container.
     */
    MapViewFragment mapViewFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void init() {
        // Must run before the calls below, because addPlusButton and the shadow builder use
        // actionbar_al and al_order_panle, which are null until bound.
        ButterKnife.bind(this);

        mapViewFragment = new MapViewFragment();
        CommonUtils.replaceFragment(R.id.container, mapViewFragment, getSupportFragmentManager());
        // Hides the map fragment's pin right after the fragment is placed.
        mapViewFragment.setPinVisibility(View.INVISIBLE);

        addPlusButton();
        CrazyShadow.Builder builder = new CrazyShadow.Builder();
        // Shadow radius is 3 dp converted to pixels; the shadow is drawn around al_order_panle
        // with a white background.
        builder.setContext(this)
                .setDirection(8)
                .setShadowRadius(JUtils.dip2px(3))
                .setBackground(getResources().getColor(R.color.white))
                .setImpl("wrapper")
                .action(al_order_panle);
    }



    void addPlusButton() {
        ImageView imageView = new ImageView(this);
        imageView.setOnClickListener(v -> JUtils.Toast("menu"));
        // Returning false leaves the long press unconsumed, so lifting the finger can still fire
        // the click listener and show the "menu" toast after this one.
        imageView.setOnLongClickListener((v) -> {
            JUtils.Toast("longclick menu");
            return false;
        });
        imageView.setImageResource(R.mipmap.more);
        // Padding is 11 dp on the left, top and bottom but only 2 dp on the right, which keeps the
        // icon close to the right edge.
        int py = JUtils.dip2px(11);
        int px = JUtils.dip2px(2);
        imageView.setPadding(py, py, px, py);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        AutoRelativeLayout.LayoutParams params = new AutoRelativeLayout.LayoutParams(AutoFrameLayout.LayoutParams.WRAP_CONTENT, AutoFrameLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The icon is pinned to the right side and fills the bar's height, with 40-pixel left, top
        // and bottom margins.
        params.setMargins(40, 40, 0, 40);
        actionbar_al.addView(imageView, params);
    }


    @OnClick({ R.id.actionbar_iv_back, R.id.iv_call_driver})
    public void onViewClicked(View view) {
        // The view id tells which of the two bound views was tapped.
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                break;
            case R.id.iv_call_driver:
                break;
        }
    }
}
