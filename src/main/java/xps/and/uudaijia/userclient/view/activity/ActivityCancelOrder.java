/*
 * Order-cancellation screen with four reason toggle buttons, a reason text field and a confirm
 * button. BaseActivity supplies the layout through getLayout and calls init. init binds the views
 * with Butter Knife and then gathers the four toggles into tbs. Clicks on the back icon and the
 * confirm button reach onViewClicked through the generated binder, which branches on the view id.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.view.base.BaseActivity;

public class ActivityCancelOrder extends BaseActivity {


    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;
    @BindView(R.id.actionbar_tv_right)
    TextView actionbarTvRight;
    @BindView(R.id.v_gap_line)
    View vGapLine;
    @BindView(R.id.actionbar_al)
    AutoRelativeLayout actionbarAl;
    @BindView(R.id.tb_reason_1)
    ToggleButton tbReason1;
    @BindView(R.id.tb_reason_2)
    ToggleButton tbReason2;
    @BindView(R.id.tb_reason_3)
    ToggleButton tbReason3;
    @BindView(R.id.tb_reason_4)
    ToggleButton tbReason4;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    /**
     * Filled by initTbs in reason order 1 to 4. It is empty until init runs, and calling initTbs
     * twice would add each toggle twice.
     */
    ArrayList<ToggleButton> tbs = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_cancelorder;
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void init() {
        // Binding must come first, or initTbs would add four null references to tbs.
        ButterKnife.bind(this);
        initTbs();
    }

    void initTbs(){
        tbs.add(tbReason1);
        tbs.add(tbReason2);
        tbs.add(tbReason3);
        tbs.add(tbReason4);
    }
    @OnClick({R.id.actionbar_iv_back, R.id.bt_confirm})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick are wired by the binder, so no other view reaches
        // this switch.
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                break;
            case R.id.bt_confirm:
                break;
        }
    }
}
