/*
 * Declares the Retrofit endpoints for paying an order: an Alipay pre-order, a balance payment, a
 * cash-payment notice, and a scan-to-pay pre-order that also sends a trade_type. Each endpoint
 * posts form-encoded fields keyed by orderId and returns an RxJava 1 Observable, so nothing is
 * sent until a caller subscribes.
 */
package xps.and.uudaijia.userclient.data.serviceapi;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

import xps.and.uudaijia.userclient.data.baen.AliPrePayOrder;
import xps.and.uudaijia.userclient.data.baen.CodeBean;
import xps.and.uudaijia.userclient.data.baen.QRCode;

public interface PayApi {

    //支付宝预支付
    @FormUrlEncoded
    @POST("order-pay/pre-order-by-ali")
    Observable<AliPrePayOrder> ZFBCont(@Field("orderId") String orderId);

    //余额支付//Остаток
    @FormUrlEncoded
    @POST("order-pay/balance-payment")
    Observable<CodeBean> YECont(@Field("orderId") String orderId);

    //现金支付成功通知//Наличными
    @FormUrlEncoded
    @POST("order-fun/check-pay")
    Observable<CodeBean> XJCont(@Field("orderId") String orderId);

    //微信扫码支付//сканирование вееЧат
    @FormUrlEncoded
    @POST("order-pay/pre-order")
    Observable<QRCode> preOrder(@Field("trade_type") String trade_type, @Field("orderId") String orderId);
}
