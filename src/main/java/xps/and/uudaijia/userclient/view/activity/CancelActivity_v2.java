/*
 * Screen where the user picks a reason and cancels an order. init reads orderID and panduan from
 * the launching intent and sets the title. Tapping one of five reason rows checks only that row's
 * box and sets textReason to a preset. The fifth row also shows a text field whose contents
 * replace the preset. The cancel button sends orderID and the reason through
 * UserNetWorks.getMapQuXiao. On a SUCCESS reply, processPrivousPage posts an EventBus command
 * naming the map activity to close, based on panduan, and then this screen finishes.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.data.baen.CodeBean;
import xps.and.uudaijia.userclient.data.net.UserNetWorks;
import xps.and.uudaijia.userclient.util.AppCommond;
import xps.and.uudaijia.userclient.view.base.BaseActivity;

public class CancelActivity_v2 extends BaseActivity {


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
    @BindView(R.id.cb_1)
    CheckBox cb1;
    @BindView(R.id.al_1)
    AutoLinearLayout al1;
    @BindView(R.id.cb_2)
    CheckBox cb2;
    @BindView(R.id.al_2)
    AutoLinearLayout al2;
    @BindView(R.id.cb_3)
    CheckBox cb3;
    @BindView(R.id.al_3)
    AutoLinearLayout al3;
    @BindView(R.id.cb_4)
    CheckBox cb4;
    @BindView(R.id.al_4)
    AutoLinearLayout al4;
    @BindView(R.id.cb_5)
    CheckBox cb5;
    @BindView(R.id.al_5)
    AutoLinearLayout al5;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.bt_cancel_order)
    Button btCancelOrder;
    /**
     * Replaced in init by the intent extra "orderID" and sent unchanged with the cancel request.
     */
    String orderID = "";
    /**
     * Starts as the first row's preset, so confirming without tapping a row sends that reason.
     */
    String textReason = "没有司机接单";
    /**
     * Read from the intent extra "panduan". processPrivousPage acts only on "1" or "2".
     */
    String panduan = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_cancel_v2;
    }

    @Override
    protected void setData() {

    }

    /**
     * Resets the whole group. Each row handler calls this before checking its own box, so at most
     * one box is checked at a time.
     */
    void unCheck() {
        cb1.setChecked(false);
        cb2.setChecked(false);
        cb3.setChecked(false);
        cb4.setChecked(false);
        cb5.setChecked(false);
        etReason.setVisibility(View.GONE);
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        Intent recIntent = getIntent();
        orderID = recIntent.getStringExtra("orderID");

        actionbarTvTitle.setText("销单");
        panduan = recIntent.getStringExtra("panduan");
    }

    @OnClick({R.id.al_1, R.id.al_2, R.id.al_3, R.id.al_4, R.id.al_5, R.id.bt_cancel_order, R.id.actionbar_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
            case R.id.al_1:
                // Same pattern in every row case: clear all boxes, check this row's box, set the
                // field's visibility, then record the preset.
                unCheck();
                cb1.setChecked(true);
                etReason.setVisibility(View.GONE);
                textReason = "没有司机接单";
                break;
            case R.id.al_2:
                unCheck();
                cb2.setChecked(true);
                etReason.setVisibility(View.GONE);
                textReason = "等司机太久";
                break;
            case R.id.al_3:
                unCheck();
                cb3.setChecked(true);
                etReason.setVisibility(View.GONE);
                textReason = "司机不接电话";
                break;
            case R.id.al_4:
                unCheck();
                cb4.setChecked(true);
                etReason.setVisibility(View.GONE);
                textReason = "暂时不想要司机";
                break;
            case R.id.al_5:
                unCheck();
                cb5.setChecked(true);
                // Only row 5 shows the field, and cancelOrder uses the field's visibility to
                // decide whether to send the typed text.
                etReason.setVisibility(View.VISIBLE);
                textReason = "其他原因";
                break;
            case R.id.bt_cancel_order:
                cancelOrder();
                break;
        }
    }

    /**
     * Visibility decides which reason is sent. For example, tap row 5, type text, then tap row 2:
     * unCheck hides the field, so row 2's preset is sent and the typed text is ignored.
     */
    void cancelOrder() {

        if (etReason.getVisibility() == View.VISIBLE) {
            textReason = etReason.getText().toString();
        }

        // The dialog is dismissed on every outcome. onError tells the user the request failed.
        UserNetWorks.getMapQuXiao(orderID, textReason, "1", new Subscriber<CodeBean>() {
            // Runs after onNext on the normal path. dissmisDialog may therefore be called twice,
            // once from onNext and once here.
            @Override
            public void onCompleted() {
                dissmisDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dissmisDialog();
                JUtils.Toast(getString(R.string.network_connect_error));
            }

            @Override
            public void onNext(CodeBean codeBean) {
                // The server reports success through return_code. Any other value shows the
                // server's return_msg and keeps the user on this screen.
                if (codeBean.getReturn_code().equals("SUCCESS")) {

                    // The close command is posted before this activity finishes, so the map screen
                    // behind it is told to close as this screen goes away.
                    processPrivousPage();

                    JUtils.Toast(codeBean.getReturn_msg());
                    dissmisDialog();
                    finish();
                } else {

                    JUtils.Toast(codeBean.getReturn_msg());
                    dissmisDialog();
                }
            }
        });
    }


    /**
     * Picks which map screen to close from panduan. "1" targets MapActivity and "2" targets
     * MapViewActivity. Any other value posts nothing, and only this screen closes.
     */
    void processPrivousPage() {

        if (panduan.equals("1")) {

            // The command carries the CLOSE_ACTIVITY operation and the target's simple class name.
            // Whatever subscribes to AppCommond on the default bus uses that name to match the
            // activity.
            AppCommond appCommond = new AppCommond.Builder()
                    .setOpration(AppCommond.CLOSE_ACTIVITY)
                    .setRequestcloseAcname(MapActivity.class.getSimpleName())
                    .build();
            EventBus.getDefault().post(appCommond);

        } else if (panduan.equals("2")) {

            // Same command as the "1" branch, naming MapViewActivity instead.
            AppCommond appCommond = new AppCommond.Builder()
                    .setOpration(AppCommond.CLOSE_ACTIVITY)
                    .setRequestcloseAcname(MapViewActivity.class.getSimpleName())
                    .build();
            EventBus.getDefault().post(appCommond);
        }
    }
}
