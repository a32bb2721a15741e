/*
 * Shows the fare breakdown for one order and lets the user pay it by one of four routes, then
 * moves on to CommentDriverActivity. init registers with EventBus, binds the views and reads the
 * order id and driver details from the Intent. It then loads the cost through paymentCost. Each
 * pay route sends a PayNetWork request whose Subscriber shows a non-cancelable dialog on start and
 * dismisses it on error. YECont and XJCont finish from the server reply. WXCont and ZFBCont hand
 * off to a payment SDK and finish only when a WXPayResult or AliPayResult event arrives on the
 * main thread. Every success path passes the same three extras and calls finish.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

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
import xps.and.uudaijia.userclient.view.base.BaseActivity;

public class DaiJiaPayMentActivity extends BaseActivity {

    @BindView(R.id.actionbar_iv_back)
    ImageView      actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView       actionbarTvTitle;
    @BindView(R.id.actionbar_tv_right)
    TextView       actionbarTvRight;
    @BindView(R.id.v_gap_line)
    View           vGapLine;
    @BindView(R.id.actionbar_al)
    AutoRelativeLayout actionbarAl;
    @BindView(R.id.tv_price)
    TextView       tvPrice;
    @BindView(R.id.start_Text)
    TextView       startText;
    @BindView(R.id.mileage_Text)
    TextView       mileageText;
    @BindView(R.id.wait_Text)
    TextView       waitText;
    @BindView(R.id.ar_alipay)
    AutoRelativeLayout arAlipay;
    @BindView(R.id.ar_wxpay)
    AutoRelativeLayout arWxpay;
    @BindView(R.id.ar_balance)
    AutoRelativeLayout arBalance;
    @BindView(R.id.Remarks_Text)
    TextView           RemarksText;
    @BindView(R.id.bt_dopay)
    Button         btDopay;
    @BindView(R.id.additional_Text)
    TextView additionalText;
    @BindView(R.id.WX_Layout)
    AutoFrameLayout  WXLayout;
    @BindView(R.id.ZFB_Layout)
    AutoFrameLayout  ZFBLayout;
    @BindView(R.id.YE_Layout)
    AutoFrameLayout  YELayout;
    @BindView(R.id.XJ_Text)
    TextView        XJText;

    /**
     * Holds the order string from the last successful ZFBCont reply, which is passed directly to
     * APay_v2.
     */
    String zfbID;//支付宝预支付订单
    /**
     * Created in init; doPay calls sendReq on it, so doPay can only work after init has run.
     */
    private IWXAPI api;
    /**
     * Holds the return body of the most recent perPay reply; WXCont reads its sign from here.
     */
    QRCode.ReturnBodyBean responseBody;
    /**
     * Read from the extra key "orderID" but forwarded to CommentDriverActivity under "orderId";
     * both spellings must match their counterparts elsewhere.
     */
    String OrderId;
    String driverName;
    String driverHeadImg;

    /**
     * The dialog is dismissed for every WeChat result, including cancel and failure, but only
     * ERR_OK moves to the comment screen. On any other code the user stays here and can choose a
     * route again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(WXPayResult wxPayResult) {
        dissmisDialog();
        if (wxPayResult.getErrCode() == BaseResp.ErrCode.ERR_OK) {
            Intent i = new Intent(this, CommentDriverActivity.class);
            i.putExtra("orderId", OrderId);
            i.putExtra("driverName", driverName);
            i.putExtra("driverHeadImg", driverHeadImg);
            startActivity(i);
            finish();
        }
    }

    /**
     * Mirrors onReceiveEvent for the other SDK route: any AliPayResult closes the dialog left open
     * by ZFBCont, and only isSuccess leads on to CommentDriverActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliPayResult aliPayResult) {
        dissmisDialog();
        if (aliPayResult.isSuccess()) {
            Intent i = new Intent(this, CommentDriverActivity.class);
            i.putExtra("orderId", OrderId);
            i.putExtra("driverName", driverName);
            i.putExtra("driverHeadImg", driverHeadImg);
            startActivity(i);
            finish();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_daijaipayment;
    }

    /**
     * Order matters here: EventBus registration is guarded because registering the same subscriber
     * twice throws, and ButterKnife.bind must run before setText and reset touch the view fields,
     * which are null until bound.
     */
    @Override
    protected void init() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // A missing extra leaves its field null, and paymentCost and every pay request then send
        // that null OrderId.
        Intent intent = getIntent();
        OrderId = intent.getStringExtra("orderID");
        driverName = intent.getStringExtra("driverName");
        driverHeadImg = intent.getStringExtra("driverHeadImg");

        actionbarTvTitle.setText("支付订单");
        // reset runs before the cost request, so all three payment rows begin with the unchecked
        // background.
        reset();
        paymentCost();
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered guard mirrors the one in init, so unregister is only attempted for a
        // registered subscriber.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Sets all three payment rows to the unchecked background; nothing in this class applies a
     * checked one.
     */
    void reset() {
        arAlipay.setBackgroundResource(R.drawable.item_uncheck_bk);
        arBalance.setBackgroundResource(R.drawable.item_uncheck_bk);
        arWxpay.setBackgroundResource(R.drawable.item_uncheck_bk);

    }

    /**
     * Dispatches on the clicked view's id; each case starts one request or closes the screen, and
     * an id not listed here does nothing.
     */
    @OnClick({R.id.actionbar_iv_back, R.id.WX_Layout, R.id.ZFB_Layout, R.id.YE_Layout, R.id.XJ_Text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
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
     * Requests a prepay order with type "APP". onCompleted is empty on purpose: the dialog must
     * stay up through doPay until onReceiveEvent dismisses it once the SDK reports a result.
     */
    void WXCont() {
        PayNetWork.perPay("APP", OrderId, new Subscriber<QRCode>() {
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
            public void onNext(QRCode prePayOrder) {
                Log.e("PaymentActivity", prePayOrder.toString());
                responseBody = prePayOrder.getReturn_body();
                // The sign from the return body is the only value passed into WXParmas, which
                // supplies the fields that doPay copies into the request.
                String prePayId = responseBody.getSign();
                doPay(new WXParmas(prePayId));
            }
        });
    }

    /**
     * On FAIL the dialog is dismissed and the server message shown. On SUCCESS the order string is
     * passed to APay_v2 and the dialog stays until onEvent receives an AliPayResult. A code that
     * is neither value takes neither branch.
     */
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
            public void onNext(AliPrePayOrder aliPrePayOrder) {
                if (aliPrePayOrder.getReturn_code().equals("FAIL")) {
                    dissmisDialog();
                    JUtils.Toast(aliPrePayOrder.getReturn_msg());
                } else if (aliPrePayOrder.getReturn_code().equals("SUCCESS")) {
                    zfbID = aliPrePayOrder.getReturn_body().getOrderString();
                    APay_v2.getInstance().setContext(DaiJiaPayMentActivity.this).doPay_v2(zfbID);
                }
            }
        });
    }

    /**
     * Unlike WXCont and ZFBCont, the outcome comes straight from the server reply, so onCompleted
     * dismisses the dialog. SUCCESS opens CommentDriverActivity and FAIL shows the server's
     * message.
     */
    void YECont() {
        PayNetWork.YECont(OrderId, new Subscriber<CodeBean>() {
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
            public void onNext(CodeBean codeBean) {
                if (codeBean.getReturn_code().equals("SUCCESS")) {
                    Intent i = new Intent(DaiJiaPayMentActivity.this, CommentDriverActivity.class);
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
     * Same shape as YECont against XJCont: the dialog closes on completion or error, and only a
     * SUCCESS reply leaves this screen.
     */
    void XJCont() {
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
            public void onNext(CodeBean codeBean) {
                if (codeBean.getReturn_code().equals("SUCCESS")) {
                    Intent i = new Intent(DaiJiaPayMentActivity.this, CommentDriverActivity.class);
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
     * Shows the dialog again, copies the WXParmas fields into the SDK's PayReq and sends it. The
     * dialog stays until onReceiveEvent handles the resulting WXPayResult.
     */
    void doPay(WXParmas wx) {
        showDialogNoCancel();

        PayReq req = new PayReq();
        req.appId = wx.appid;
        req.partnerId = wx.partnerid;//商户号
        req.prepayId = wx.prepayid;//预支付交易会话ID
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wx.noncestr;//随机字符串
        req.timeStamp = wx.timestamp;//十位当前时间戳 单位：s
        req.sign = wx.sign;

        api.sendReq(req);
    }

    /**
     * Loads the order's cost and fills seven views on SUCCESS. tvPrice gets the bare total, for
     * example totalMoney 58 shows "58". The other six get a Chinese label prefix and a "元" suffix,
     * for example mileageFee 12 shows "里程费:12元". On FAIL only a toast appears and the views keep
     * their layout text.
     */
    void paymentCost() {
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
                // The body is read before the code is checked, but it is only used in the SUCCESS
                // branch.
                CostBean.ReturnBodyBean returnBodyBean = costBean.getReturn_body();
                if (costBean.getReturn_code().equals("SUCCESS")) {
                    tvPrice.setText("" + returnBodyBean.getTotalMoney());
                    startText.setText("起步价:" + returnBodyBean.getStartingPrice() + "元");
                    mileageText.setText("里程费:" + returnBodyBean.getMileageFee() + "元");
                    waitText.setText("等待费:" + returnBodyBean.getWaitMoney() + "元");
                    // The remark text gets the same "元" suffix as the money fields.
                    RemarksText.setText("费用备注:" + returnBodyBean.getAddRemark() + "元");
                    // The pay button's label carries the real total, which can differ from the
                    // total shown in tvPrice.
                    btDopay.setText("实付价格:" + returnBodyBean.getRealTotalMoney() + "元");
                    additionalText.setText("附加费用:" + returnBodyBean.getAddMoney() + "元");
                } else if (costBean.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(costBean.getReturn_msg());
                }
            }
        });

    }
}
