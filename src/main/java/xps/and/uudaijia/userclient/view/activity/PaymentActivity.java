/*
 * Shows the fare breakdown for one ride order and lets the user pay it by WeChat, Alipay, account
 * balance or cash. init reads the order and driver details from the launching Intent, registers
 * with EventBus, binds views and calls paymentCost, which fills the price texts from the server.
 * Each payment choice calls its PayNetWork request under a non-cancelable progress dialog. Balance
 * and cash finish inside their own subscriber. WeChat and Alipay hand off to an external SDK and
 * finish only when a WXPayResult or AliPayResult event arrives on the main thread. Every
 * successful path opens CommentDriverActivity with the order id and driver name and picture, then
 * closes this screen.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jude.utils.JUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.WXParmas;
import xps.and.uudaijia.userclient.data.baen.AliPayResult;
import xps.and.uudaijia.userclient.data.baen.AliPrePayOrder;
import xps.and.uudaijia.userclient.data.baen.CodeBean;
import xps.and.uudaijia.userclient.data.baen.CostBean;
import xps.and.uudaijia.userclient.data.baen.QRCode;
import xps.and.uudaijia.userclient.data.baen.WXPayResult;
import xps.and.uudaijia.userclient.data.net.PayNetWork;
import xps.and.uudaijia.userclient.data.net.UserNetWorks;
import xps.and.uudaijia.userclient.util.APay_v2;
import xps.and.uudaijia.userclient.util.DensityUtil;
import xps.and.uudaijia.userclient.view.base.BaseActivity;

public class PaymentActivity extends BaseActivity {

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
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.start_Text)
    TextView startText;
    @BindView(R.id.mileage_Text)
    TextView mileageText;
    @BindView(R.id.wait_Text)
    TextView waitText;
    @BindView(R.id.ar_alipay)
    AutoRelativeLayout arAlipay;
    @BindView(R.id.ar_wxpay)
    AutoRelativeLayout arWxpay;
    @BindView(R.id.ar_balance)
    AutoRelativeLayout arBalance;
    @BindView(R.id.Remarks_Text)
    TextView RemarksText;
    @BindView(R.id.bt_dopay)
    Button btDopay;
    @BindView(R.id.additional_Text)
    TextView additionalText;
    @BindView(R.id.WX_Layout)
    AutoFrameLayout WXLayout;
    @BindView(R.id.ZFB_Layout)
    AutoFrameLayout ZFBLayout;
    @BindView(R.id.YE_Layout)
    AutoFrameLayout YELayout;
    @BindView(R.id.XJ_Text)
    TextView XJText;
    /**
     * Read from the "orderID" extra in init and sent with every network request here, so it must
     * be set before any payment runs.
     */
    String OrderId;
    String driverHeadImg;
    String driverName;
    String driverPhone;
    /*为"1"时隐藏司机信息按钮*/
    String liebia = "1";
    /**
     * WeChat API handle created in init and used only by doPay to send the PayReq.
     */
    private IWXAPI api;
    /**
     * Alipay order string from the last successful Alipay pre-pay response; it is handed straight
     * to APay_v2.
     */
    String zfbID;
    /**
     * Body of the last WeChat pre-pay response, kept after WXCont reads its sign value.
     */
    QRCode.ReturnBodyBean responseBody;

    @Override
    protected int getLayout() {
        return R.layout.activity_payment;
    }

    /**
     * Sets the driver info button's label, then shows it only when liebia is not "1".
     */
    @Override
    protected void setData() {
        actionbarTvRight.setText("司机信息");
        if (liebia.equals("1")) {
            actionbarTvRight.setVisibility(View.GONE);
        } else {
            actionbarTvRight.setVisibility(View.VISIBLE);
        }
    }

    /*微信支付回调*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(WXPayResult wxPayResult) {
        // The progress dialog shown when payment started stays up until this result arrives, so it
        // is closed for every outcome, not only success.
        dissmisDialog();
        // Only ERR_OK leaves the screen; any other code, such as a user cancel, leaves the user
        // here to choose again.
        if (wxPayResult.getErrCode() == BaseResp.ErrCode.ERR_OK) {
            Intent i = new Intent(PaymentActivity.this, CommentDriverActivity.class);
            i.putExtra("orderId", OrderId);
            i.putExtra("driverName", driverName);
            i.putExtra("driverHeadImg", driverHeadImg);
            startActivity(i);
            finish();
        }
    }

    /*支付宝支付成功回调*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliPayResult aliPayResult) {
        // Closes the dialog left up by ZFBCont, whatever the outcome.
        dissmisDialog();
        if (aliPayResult.isSuccess()) {
            Intent j = new Intent(PaymentActivity.this, CommentDriverActivity.class);
            j.putExtra("orderId", OrderId);
            j.putExtra("driverName", driverName);
            j.putExtra("driverHeadImg", driverHeadImg);
            startActivity(j);
            finish();
        }
    }

    @Override
    protected void init() {
        // The check keeps a second init on the same instance from registering twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Fills the @BindView fields; every statement below that touches a view depends on this
        // having run.
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        Intent intent = getIntent();
        OrderId = intent.getStringExtra("orderID");
        driverName = intent.getStringExtra("driverName");
        driverHeadImg = intent.getStringExtra("driverHeadImg");
        // This replaces the default "1" with the extra's value, so whether the driver info button
        // shows depends on what the caller passed.
        liebia = intent.getStringExtra("liebia");
        driverPhone = intent.getStringExtra("driverPhone");
        actionbarTvTitle.setText("支付订单");
        // All three payment rows start with the unchecked background before the cost is loaded.
        reset();
        paymentCost();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering here stops payment result events from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sets the same unchecked background on all three rows; nothing here ever sets a checked one.
     */
    void reset() {
        arAlipay.setBackgroundResource(R.drawable.item_uncheck_bk);
        arBalance.setBackgroundResource(R.drawable.item_uncheck_bk);
        arWxpay.setBackgroundResource(R.drawable.item_uncheck_bk);
    }

    /**
     * One handler for all six clickable views; the branch is chosen by the clicked view's id, and
     * any other id falls through with no effect.
     */
    @OnClick({R.id.actionbar_iv_back, R.id.WX_Layout, R.id.ZFB_Layout, R.id.YE_Layout, R.id.XJ_Text,R.id.actionbar_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
            case R.id.actionbar_tv_right:
                getdialog();
                break;
            case R.id.WX_Layout:
                WXCont();
                break;
            case R.id.ZFB_Layout:
                ZFBCont();
                break;
            case R.id.YE_Layout:
                YECont();
                break;
            case R.id.XJ_Text:
                XJCont();
                break;
        }
    }

    /**
     * Builds and shows a dialog with the driver's picture, name and phone, plus buttons to close
     * it and to dial the driver.
     */
    void getdialog() {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_xinxi, null);
        bottomDialog.setContentView(contentView);
        // These are the params the dialog's window gave the view when setContentView added it; the
        // view was inflated with a null root, so it had none before.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Width is the screen width minus 16dp, which leaves an 8dp gap on each side; on a 1080 px
        // screen where 16dp is 48 px the dialog is 1032 px wide.
        params.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 16f);
        params.bottomMargin = DensityUtil.dp2px(this, 8f);
        contentView.setLayoutParams(params);
        // The later setCanceledOnTouchOutside(false) overrides this call, so a touch outside the
        // dialog does not close it and only the close icon does.
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.setCanceledOnTouchOutside(false);
        bottomDialog.show();
        ImageView QuXiao = contentView.findViewById(R.id.quxiao_Img);
        QuXiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        ImageView TouXiang = contentView.findViewById(R.id.touxiang_img);
        // The driver's picture is cropped to a circle, with the app logo shown until it loads.
        Glide.with(this).load(driverHeadImg).placeholder(R.mipmap.logo).bitmapTransform(new CropCircleTransformation(this)).into(TouXiang);
        TextView XingMing = contentView.findViewById(R.id.xingming_text);
        XingMing.setText(driverName);
        TextView DiangHua = contentView.findViewById(R.id.dianhua_text);
        DiangHua.setText(driverPhone);
        TextView BoDa = contentView.findViewById(R.id.boda_text);
        BoDa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number; unlike ACTION_CALL it needs no
                // CALL_PHONE permission at run time.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + driverPhone));
                startActivity(phoneIntent);
            }
        });
    }

    /*
    * 微信支付
    * */
    void WXCont() {
        // Asks the server to pre-pay the order for the "APP" channel and then hands the result to
        // doPay.
        PayNetWork.perPay("APP", OrderId, new Subscriber<QRCode>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialogNoCancel();
            }

            // The dialog is left up on purpose; onReceiveEvent or onError closes it.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dissmisDialog();
            }

            @Override
            public void onNext(QRCode prePayOrder) {
                Log.e("PaymentActivity", prePayOrder.toString());
                // The response body is kept in responseBody, and its sign value is what WXParmas
                // receives to build the request fields doPay reads.
                responseBody = prePayOrder.getReturn_body();
                String prePayId = responseBody.getSign();
                doPay(new WXParmas(prePayId));
            }
        });
    }

    /*
    * 支付宝支付
    * */
    void ZFBCont() {
        PayNetWork.ZFBCont(OrderId, new Subscriber<AliPrePayOrder>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialogNoCancel();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dissmisDialog();
            }

            @Override
            public void onNext(final AliPrePayOrder aliPrePayOrder) {
                // A "FAIL" code only shows the server message. The dialog is then closed only by a
                // later AliPayResult event or an error, and any code other than FAIL or SUCCESS
                // does nothing.
                if (aliPrePayOrder.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(aliPrePayOrder.getReturn_msg());
                } else if (aliPrePayOrder.getReturn_code().equals("SUCCESS")) {
                    // The order string is the whole input APay_v2 needs; the result comes back
                    // through onEvent, not through this subscriber.
                    zfbID = aliPrePayOrder.getReturn_body().getOrderString();
                    APay_v2.getInstance().setContext(PaymentActivity.this).doPay_v2( zfbID );
                }
            }
        });
    }

    /*
    * 余额支付
    * */
    void YECont() {
        PayNetWork.YECont(OrderId, new Subscriber<CodeBean>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialogNoCancel();
            }

            @Override
            public void onCompleted() {
                // Balance payment finishes inside this subscriber, so the dialog is closed on
                // completion instead of through an event.
                dissmisDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dissmisDialog();
            }

            @Override
            public void onNext(final CodeBean codeBean) {
                // Success means the balance was charged and the user goes straight to rate the
                // driver.
                if (codeBean.getReturn_code().equals("SUCCESS")) {
                    Intent i = new Intent(PaymentActivity.this, CommentDriverActivity.class);
                    i.putExtra("orderId", OrderId);
                    i.putExtra("driverName", driverName);
                    i.putExtra("driverHeadImg", driverHeadImg);
                    startActivity(i);
                    finish();
                } else if (codeBean.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(codeBean.getReturn_msg());
                }
            }
        });
    }

    /*
    * 现金支付
    * */
    void XJCont() {
        // Cash payment follows the same flow as balance payment, with its own endpoint.
        PayNetWork.XJCont(OrderId, new Subscriber<CodeBean>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialogNoCancel();
            }

            @Override
            public void onCompleted() {
                dissmisDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dissmisDialog();
            }

            @Override
            public void onNext(final CodeBean codeBean) {
                if (codeBean.getReturn_code().equals("SUCCESS")) {
                    Intent i = new Intent(PaymentActivity.this, CommentDriverActivity.class);
                    i.putExtra("orderId", OrderId);
                    i.putExtra("driverName", driverName);
                    i.putExtra("driverHeadImg", driverHeadImg);
                    startActivity(i);
                    finish();
                } else if (codeBean.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(codeBean.getReturn_msg());
                }
            }
        });
    }

    /**
     * Sends the WeChat payment request; the dialog shown here is closed by onReceiveEvent when
     * WeChat reports back.
     */
    void doPay(WXParmas wx) {
        showDialogNoCancel();
        PayReq req = new PayReq();
        req.appId = wx.appid;
        req.partnerId = wx.partnerid;
        req.prepayId = wx.prepayid;
        // The package field is the fixed value "Sign=WXPay" and is not taken from the server
        // response.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wx.noncestr;
        req.timeStamp = wx.timestamp;
        req.sign = wx.sign;
        // sendReq only starts the WeChat app; the payment outcome arrives later as a WXPayResult
        // event.
        api.sendReq(req);
    }

    /*
    * 消费金额接口 * */
    void paymentCost() {
        // Loads the fare breakdown for OrderId and fills the price texts; it runs once from init.
        UserNetWorks.getPaymentCost(OrderId, new Subscriber<CostBean>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialogNoCancel();
            }

            @Override
            public void onCompleted() {
                dissmisDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dissmisDialog();
            }

            @Override
            public void onNext(CostBean costBean) {
                // The body is read before the code check, but it is only used inside the "SUCCESS"
                // branch.
                CostBean.ReturnBodyBean returnBodyBean           = costBean.getReturn_body();
                if (costBean.getReturn_code().equals("SUCCESS")) {
                    // The same real total appears twice: alone in tvPrice, and with a label and
                    // unit on the pay button.
                    tvPrice.setText(returnBodyBean.getRealTotalMoney()+"");
                    startText.setText("起步价:" + returnBodyBean.getStartingPrice() + "元");
                    mileageText.setText("里程费:" + returnBodyBean.getMileageFee() + "元");
                    waitText.setText("等待费:" + returnBodyBean.getWaitMoney() + "元");
                    RemarksText.setText("费用备注:" + returnBodyBean.getAddRemark() + "元");
                    btDopay.setText("实付价格:" + returnBodyBean.getRealTotalMoney() + "元");
                    additionalText.setText("附加费用:" +returnBodyBean.getAddMoney() + "元");
                } else if (costBean.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(costBean.getReturn_msg());
                }
            }
        });
    }

}
