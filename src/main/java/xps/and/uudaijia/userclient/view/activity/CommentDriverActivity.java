/*
 * Shows a screen where the user rates a driver and writes a comment for an order, then submits it.
 * init reads the order id, driver name and avatar URL from the launching intent, fills the header,
 * and keeps the rating string in step with the star bar. The confirm click sends the id, rating
 * and typed reason through UserNetWorks.getPL and reacts to the server's return code. The rating
 * field is shared state between the bar's listener and the submit call.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jude.utils.JUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.Subscriber;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.data.baen.CodeBean;
import xps.and.uudaijia.userclient.data.net.UserNetWorks;
import xps.and.uudaijia.userclient.view.RatingBar;
import xps.and.uudaijia.userclient.view.base.BaseActivity;

public class CommentDriverActivity extends BaseActivity {


    @BindView(R.id.actionbar_iv_back) ImageView actionbarIvBack;
    @BindView(R.id.actionbar_tv_title) TextView actionbarTvTitle;
    @BindView(R.id.actionbar_tv_right) TextView actionbarTvRight;
    @BindView(R.id.v_gap_line) View vGapLine;
    @BindView(R.id.actionbar_al) AutoRelativeLayout actionbarAl;
    @BindView(R.id.iv_driver_head) ImageView ivDriverHead;
    @BindView(R.id.tv_driver_name) TextView tvDriverName;
    @BindView(R.id.et_reason) EditText etReason;
    @BindView(R.id.bt_confirm) Button btConfirm;
    @BindView(R.id.business_RatingBar) RatingBar businessRatingBar;


    /**
     * The empty-string default is overwritten in init by getStringExtra, which yields null when
     * the intent lacks the extra.
     */
    String orderId="";
    String rating="5";
    String driverName;
    String driverHeadImg;


    @Override
    protected int getLayout() {
        return R.layout.activity_comment_driver;
    }

    @Override
    protected void init() {
        // Binding must come before any view access below. It also attaches the click handlers for
        // the back arrow and confirm button.
        ButterKnife.bind(this);

        Intent intent=getIntent();
        orderId=intent.getStringExtra("orderId");
        driverName=intent.getStringExtra("driverName");
        driverHeadImg=intent.getStringExtra("driverHeadImg");

        // The avatar is cropped to a circle, and the app logo is shown until the image loads.
        Glide.with(this)
                .load(driverHeadImg)
                .placeholder(R.mipmap.logo)
                .bitmapTransform(new CropCircleTransformation(this))
                .into(ivDriverHead);
        tvDriverName.setText(driverName+"师傅");
        actionbarTvTitle.setText("订单评论");
        businessRatingBar.setClickable(true);
        businessRatingBar.setStar(5);
        // Math.round turns a fractional star count into a whole number before it is stored as
        // text. For example, 3.5 becomes "4" and 4.4 becomes "4".
        businessRatingBar.setOnRatingChangeListener(ratingCount -> rating=Math.round(ratingCount)+"");
    }

    @Override
    protected void setData() {

    }

    @OnClick({R.id.actionbar_iv_back, R.id.bt_confirm})
    public void onViewClicked(View view) {
        // Both ids reach this single handler through the binder, and any other id falls through
        // with no effect.
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
            case R.id.bt_confirm:
                getPL();
                break;
        }
    }

    void getPL() {
        // The reason is read at click time and may be empty. The rating is the last value set by
        // the listener, or "5" (the five stars shown) if it never fired.
        UserNetWorks.getPL(orderId, rating, etReason.getText().toString(), new Subscriber<CodeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request shows a generic network message and leaves the screen open, so
                // the user can press confirm again.
                e.printStackTrace();
                JUtils.Toast(getString(R.string.network_connect_error));
            }

            @Override
            public void onNext(CodeBean codeBean) {
                // Only SUCCESS closes the screen after showing the server's message. FAIL shows
                // the message and keeps the screen open, and any other code is ignored without
                // feedback.
                if (codeBean.getReturn_code().equals("SUCCESS")) {
                    JUtils.Toast(codeBean.getReturn_msg());
                    finish();
                } else if (codeBean.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(codeBean.getReturn_msg());
                }
            }
        });
    }
}
