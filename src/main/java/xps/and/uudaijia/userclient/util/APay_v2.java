/*
 * A single shared instance: setContext stores the paying Activity and doPay_v2 consumes it,
 * clearing the field, so each payment needs its own setContext call beforehand.
 */
package xps.and.uudaijia.userclient.util;

import android.app.Activity;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import xps.and.uudaijia.userclient.data.baen.AliPayResult;

/**
 * 支付宝支付：runs the Alipay SDK's PayTask.payV2 off the main thread and posts its resultStatus as an
 * AliPayResult on EventBus, whatever the outcome.
 */
public class APay_v2 {
    private static final APay_v2 instance = new APay_v2();
    private Activity activity;

    public static APay_v2 getInstance() {
        return instance;
    }

    public APay_v2 setContext(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void doPay_v2(final String orderString) {
        final Activity payer = activity;
        // Cleared so the singleton does not keep the Activity alive once the worker holds its own
        // reference.
        activity = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String status = null;
                try {
                    Map<String, String> result = new PayTask(payer).payV2(orderString, true);
                    status = result.get("resultStatus");
                } catch (RuntimeException e) {
                    Log.e("APay_v2", "payV2 failed", e);
                }
                // When payV2 throws, status is still null here, so the event carries null.
                EventBus.getDefault().post(new AliPayResult(status));
            }
        }).start();
    }
}
