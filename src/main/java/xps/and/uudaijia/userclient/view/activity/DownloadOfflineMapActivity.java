/*
 * Shows whether offline map data is cached and lets the user change that, using the
 * OfflineMapPresenter attached through RequiresPresenter. init binds the views, asks the presenter
 * for the state once and writes "已缓存" or "未缓存" into offLineState. It also adds a clickable label
 * with the same text to the action bar. Tapping that label starts a download when it reads "未缓存"
 * and removes the offline data otherwise.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.AutoRelativeLayout;

import nucleus.factory.RequiresPresenter;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.presenter.OfflineMapPresenter;
import xps.and.uudaijia.userclient.view.base.BaseActivity;

@RequiresPresenter(OfflineMapPresenter.class)
public class DownloadOfflineMapActivity extends BaseActivity<OfflineMapPresenter> {

    @BindView(R.id.actionbar_iv_back)
    ImageView      actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView       actionbarTvTitle;
    @BindView(R.id.offLineState)
    TextView       offLineState;
    @BindView(R.id.actionbar_al)
    AutoRelativeLayout actionbar_al;

    @Override
    protected int getLayout() {
        return R.layout.activity_offlinemap;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);

        // The state is read only once, here; nothing in this class updates either label after the
        // presenter starts or removes data.
        if (getPresenter().getOfflineState()) {
            offLineState.setText("已缓存");
            addPlusButton("已缓存");
        } else {
            offLineState.setText("未缓存");
            addPlusButton("未缓存");
        }
    }

    @Override
    protected void setData() {

    }

    /**
     * The click handler compares the captured label text, so the strings passed in from init and
     * the "未缓存" check must stay identical or every tap falls through to removeOfflineData.
     */
    void addPlusButton(final String stateStr) {
        TextView textView = new TextView(this);
        textView.setText(stateStr);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stateStr.equals("未缓存")) {
                    getPresenter().start(DownloadOfflineMapActivity.this);
                } else {
                    getPresenter().removeOfflineData();
                }
            }
        });
        // +号能靠着右部
        AutoRelativeLayout.LayoutParams layoutParams = new  AutoRelativeLayout.LayoutParams(AutoRelativeLayout.LayoutParams.WRAP_CONTENT, AutoRelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(AutoRelativeLayout.ALIGN_PARENT_RIGHT);

        // setMargins takes left, top, right and bottom, so the label sits 25 from the right edge
        // with 40 on the other sides.
        layoutParams.setMargins(40, 40, 25, 40);
        actionbar_al.addView(textView,layoutParams);
    }

}
