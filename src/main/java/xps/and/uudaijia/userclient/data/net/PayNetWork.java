/*
 * Static wrappers for payment requests. Each one forwards its order arguments to the PayApi proxy,
 * runs the call on the IO scheduler and hands the typed result or error to the given Subscriber on
 * the Android main thread. The proxy comes from RetrofitUtils.getPayApi, so these requests use
 * ROOT and the shared OkHttpClient with its token interceptor.
 */
package xps.and.uudaijia.userclient.data.net;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import xps.and.uudaijia.userclient.data.baen.AliPrePayOrder;
import xps.and.uudaijia.userclient.data.baen.CodeBean;
import xps.and.uudaijia.userclient.data.baen.QRCode;
import xps.and.uudaijia.userclient.data.serviceapi.PayApi;

public class PayNetWork extends RetrofitUtils {

    /**
     * Hides the parent's payApi field but holds the same object, because getPayApi caches into
     * that parent field; it is resolved once, when this class initialises.
     */
    protected static final PayApi payApi = RetrofitUtils.getPayApi();

    /**
     * Passes trade_type, then orderId, to preOrder; nothing is returned, so cancelling means
     * unsubscribing the observer itself.
     */
    public static void perPay(String trade_type,String orderId, Subscriber<QRCode> observer) {
        payApi.preOrder( trade_type,orderId)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }
    /**
     * 支付宝充值
     */
    public static void ZFBCont(String orderId, Subscriber<AliPrePayOrder> observer) {
        payApi.ZFBCont( orderId)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }

    /**
     * 余额支付
     */
    public static void YECont(String orderId, Subscriber<CodeBean> observer) {
        payApi.YECont( orderId)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }

    /**
     * Same pattern as YECont, but it calls XJCont and replies with a CodeBean.
     */
    public static void XJCont(String orderId, Subscriber<CodeBean> observer) {
        payApi.XJCont( orderId)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }
}
