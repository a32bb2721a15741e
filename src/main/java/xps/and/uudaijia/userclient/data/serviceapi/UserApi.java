/*
 * Declares the Retrofit endpoints the user client calls for accounts, orders, payments, coupons
 * and app info. Each relative path resolves against the base URL of the Retrofit instance that
 * creates this interface. Every method except getGengXin is a form-encoded POST whose @Field names
 * become the request body keys, and getGengXin is a GET that puts vid in the query string. Every
 * parameter is a String, so callers must format coordinates, page sizes and money themselves. Each
 * call returns an RxJava 1 Observable that sends the request only when subscribed and emits the
 * response converted into the named bean.
 */
package xps.and.uudaijia.userclient.data.serviceapi;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import xps.and.uudaijia.userclient.data.baen.AliPrePayOrder;
import xps.and.uudaijia.userclient.data.baen.CapitalListRes;
import xps.and.uudaijia.userclient.data.baen.CodeBean;
import xps.and.uudaijia.userclient.data.baen.CostBean;
import xps.and.uudaijia.userclient.data.baen.DoubleBean;
import xps.and.uudaijia.userclient.data.baen.DudgetBean;
import xps.and.uudaijia.userclient.data.baen.FKBean;
import xps.and.uudaijia.userclient.data.baen.GXBean;
import xps.and.uudaijia.userclient.data.baen.InformationBean;
import xps.and.uudaijia.userclient.data.baen.LoginBean;
import xps.and.uudaijia.userclient.data.baen.MapBean;
import xps.and.uudaijia.userclient.data.baen.OrderDetail;
import xps.and.uudaijia.userclient.data.baen.OrderListRes;
import xps.and.uudaijia.userclient.data.baen.PinCheYGBean;
import xps.and.uudaijia.userclient.data.baen.PrePayOrder;
import xps.and.uudaijia.userclient.data.baen.ReservationBean;
import xps.and.uudaijia.userclient.data.baen.SelectBean;
import xps.and.uudaijia.userclient.data.baen.SmsResponce;
import xps.and.uudaijia.userclient.data.baen.TongZhiBean;
import xps.and.uudaijia.userclient.data.baen.UrlBean;
import xps.and.uudaijia.userclient.data.baen.VehicleBean;
import xps.and.uudaijia.userclient.data.baen.WEBBean;
import xps.and.uudaijia.userclient.data.baen.WXQXBean;
import xps.and.uudaijia.userclient.data.baen.YHJBean;

/**
 * Several methods share a path, and the fields sent decide the request. doRegisterLogin and
 * getwechatLogin both post to main/user-login, with loginMethod saying which set of fields
 * applies. getBuPingCHeYG and getPingCHeYG send identical fields to fun/express-train-price.
 * getKuaiChe and getKuaiCheYse send identical fields to order/create-express-train-order.
 * getOrderDetail and getPaymentCost both post orderId to order-fun/cost-detail, but they parse the
 * reply into OrderDetail and CostBean. getHiring, getReservationApiVehicle and both express-order
 * methods all return VehicleBean.
 */
public interface UserApi {

    //用户注册验证码发送//Проверить код отправить зарегистрироваться
    @FormUrlEncoded
    @POST("main/user-register-send-smsb54607415f3cms")
    Observable<CodeBean> doRegisterVerification(@Field("phoneNum") String phoneNum, @Field("codes") String codes);
    //用户注册//Регистрация
    @FormUrlEncoded
    @POST("main/user-register")
    Observable<CodeBean> doRegisterSubmit(@Field("code") String code, @Field("phoneNum") String phoneNum,
                                          @Field("password") String password, @Field("sex") String sex);
    //用户登录
    @FormUrlEncoded
    @POST("main/user-login")
    Observable<LoginBean> doRegisterLogin(@Field("loginMethod") String loginMethod, @Field("phoneNum") String phoneNum,
                                          @Field("password") String password);

    //微信登录
    @FormUrlEncoded
    @POST("main/user-login")
    Observable<LoginBean> getwechatLogin(@Field("loginMethod") String loginMethod, @Field("openid") String openid,
                                         @Field("nickname") String nickname, @Field("sex") String sex,
                                         @Field("headImg") String headImg, @Field("country") String country,
                                         @Field("province") String province, @Field("city") String city);

    //忘记密码-发送验证码
    @FormUrlEncoded
    @POST("main/retrieve-password-send-sms")
    Observable<SmsResponce> getUPMMYZM(@Field("phoneNum") String Phone, @Field("codes") String codes);

    //忘记密码-找回密码
    @FormUrlEncoded
    @POST("main/retrieve-password")
    Observable<SmsResponce> getUPUPMM(@Field("code") String get_mm_yzma, @Field("phoneNum") String Phone,
                                      @Field("password") String new_mm);

    //代驾下单
    @FormUrlEncoded
    @POST("order/hiring-driver-order")
    Observable<VehicleBean> getHiring(@Field("hiringTime") String hiringTime, @Field("startTime") String startTime,
                                      @Field("startLng") String startLng, @Field("startLat") String startLat,
                                      @Field("startAddress") String startAddress, @Field("endLng") String endLng,
                                      @Field("endLat") String endLat, @Field("endAddress") String endAddress,
                                      @Field("couponId") String couponId, @Field("FIRate") String FIRate);



    //订单预计//Стоимость заказа
    @FormUrlEncoded
    @POST("fun/budget-price")
    Observable<ReservationBean> getReservationApi(@Field("startTime") String startTime,@Field("startLng") String startLng,
                                                  @Field("startLat") String startLat,@Field("endLng") String endLng,
                                                  @Field("endLat") String endLat);

    //智能选车下单
    @FormUrlEncoded
    @POST("order/create-order")
    Observable<VehicleBean> getReservationApiVehicle(@Field("startTime") String startTime, @Field("startLng") String startLng,
                                                     @Field("startLat") String startLat, @Field("startAddress") String startAddress,
                                                     @Field("endLng") String endLng, @Field("endLat") String endLat,
                                                     @Field("endAddress") String endAddress, @Field("phoneNum") String phoneNum,
                                                     @Field("couponId") String couponId, @Field("FIRate") String FIRate);

    //检查是否有订单//Проверьте, есть ли заказ
    @FormUrlEncoded
    @POST("order/is-have-order")
    Observable<SelectBean> getReservationHomeSelect(@Field("str") String str);


    //获取用户订单列表//Получите список заказов клиентов
    @FormUrlEncoded
    @POST("order/order-list")
    Observable<OrderListRes> getOrderList(@Field("orderType") String orderType,@Field("pageSize") String pageSize,
                                          @Field("pageIndex") String pageIndex);


    //获取用户资金流水列表//Получить список денежных потоков клиентов
    @FormUrlEncoded
    @POST("user/cash-record")
    Observable<CapitalListRes> getCapitalList(@Field("pageSize") String pageSize,@Field("pageIndex") String pageIndex);

    //用户查询订单补贴情况及详细报价//Запросы клиентов о здоровье и подробной информации о цене
    @FormUrlEncoded
    @POST("order-fun/cost-detail")
    Observable<OrderDetail> getOrderDetail(@Field("orderId") String orderId);

    //删除订单
    @FormUrlEncoded
    @POST("order-fun/delete-order")
    Observable<CodeBean> getDeldet(@Field("orderId") String orderId);

    //订单加价
    @FormUrlEncoded
    @POST("order-fun/fare-increase")
    Observable<DoubleBean> getDouble(@Field("content") String content);

    //订单评价
    @FormUrlEncoded
    @POST("order-fun/evaluate-order")
    Observable<CodeBean> getPL(@Field("orderId") String orderId, @Field("score") String score,
                               @Field("content") String content);



    //微信充值
    @FormUrlEncoded
    @POST("cash/balance-recharge-by-wx")
    Observable<PrePayOrder> getweCount(@Field("clientType") String clientType, @Field("money") String money);
    //支付宝充值//Приложение Ali Top Up
    @FormUrlEncoded
    @POST("cash/balance-recharge-by-ali")
    Observable<AliPrePayOrder> getZFBCount(@Field("clientType") String clientType, @Field("money") String money);
    //拼车智能
    @FormUrlEncoded
    @POST("fun/express-train-price")
    Observable<PinCheYGBean> getBuPingCHeYG(@Field("startLng") String startLng, @Field("startLat") String startLat,
                                            @Field("endLng") String endLng, @Field("endLat") String endLat,
                                            @Field("ping") String ping, @Field("peopleNum") String peopleNum);

    //拼车预估价格
    @FormUrlEncoded
    @POST("fun/express-train-price")
    Observable<PinCheYGBean> getPingCHeYG(@Field("startLng") String startLng, @Field("startLat") String startLat,
                                          @Field("endLng") String endLng, @Field("endLat") String endLat,
                                          @Field("ping") String ping, @Field("peopleNum") String peopleNum);

    //代驾预估价格
    @FormUrlEncoded
    @POST("fun/hire-driver-budget-price")
    Observable<DudgetBean> getDudget(@Field("hiringTime") String hiringTime, @Field("startLng") String startLng,
                                     @Field("startLat") String startLat, @Field("endLng") String endLng,
                                     @Field("endLat") String endLat);


    //快车下单
    @FormUrlEncoded
    @POST("order/create-express-train-order")
    Observable<VehicleBean> getKuaiChe(@Field("startTime") String startTime, @Field("startLng") String startLng,
                                       @Field("startLat") String startLat, @Field("startAddress") String startAddress,
                                       @Field("endLng") String endLng, @Field("endLat") String endLat,
                                       @Field("endAddress") String endAddress, @Field("ping") String ping,
                                       @Field("peopleNum") String peopleNum, @Field("couponId") String couponId, @Field("FIRate") String FIRate);

    //拼车推单//Групповой автомобиль
    @FormUrlEncoded
    @POST("order/create-express-train-order")
    Observable<VehicleBean> getKuaiCheYse(@Field("startTime") String startTime, @Field("startLng") String startLng,
                                          @Field("startLat") String startLat, @Field("startAddress") String startAddress,
                                          @Field("endLng") String endLng, @Field("endLat") String endLat,
                                          @Field("endAddress") String endAddress, @Field("ping") String ping,
                                          @Field("peopleNum") String peopleNum, @Field("couponId") String couponId, @Field("FIRate") String FIRate);

    //取消订单与用户选择理由//Отменить заказ
    @FormUrlEncoded
    @POST("order/cancel-order")
    Observable<CodeBean> getQuXiao(@Field("orderId") String orderId, @Field("closedRemark") String closedRemark,
                                   @Field("whoCancel") String whoCancel);



    //订单列表通知服务
    @FormUrlEncoded
    @POST("user/user-messages")
    Observable<TongZhiBean> getOrderTongZhi(@Field("orderId") String orderId);
    //用户修改密码更换绑定手机号短信发送//Пользователь изменить пароль Замена привязать номер телефона отправить текстовое сообщение
    @FormUrlEncoded
    @POST("user/bind-phone-send-sms")
    Observable<SmsResponce> getMMYZM(@Field("phoneNum") String phoneNum);

    //用户修改密码更换绑定手机号//Номер пользователя изменить пароль
    @FormUrlEncoded
    @POST("user/bind-phone")
    Observable<SmsResponce> getUPMM(@Field("phoneNum") String phoneNum, @Field("code") String code);
    //用户修改密码//Пользователь изменить пароль
    @FormUrlEncoded
    @POST("user/reset-password")
     Observable<SmsResponce> getUpdatePassword(@Field("oldPwd") String oldPwd,@Field("newPwd") String newPwd);


    //修改用户信息
    @FormUrlEncoded
    @POST("user/modify-information")
    Observable<SmsResponce> getUpdateModifyMe(@Field("name") String name, @Field("sex") String sex);


    //获取用户信息//Получить информацию о пользователе
    @FormUrlEncoded
    @POST("user/get-information")
    Observable<InformationBean> getInformation(@Field("startTime") String startTime);


    //获取活动地址//Получить действительный адрес
    @FormUrlEncoded
    @POST("web/activity")
    Observable<UrlBean> getHuoDong(@Field("driverType") String driverType);

    //查询附近司机
    @FormUrlEncoded
    @POST("fun/search-around-driver")
    Observable<MapBean> getwechatMapJingWeiDu(@Field("lat") String lat,@Field("lng") String lng,@Field("driverType") String driverType);



    //获取用户优惠券列表//Получить таблицу купонов на скидку для пользователей
    @FormUrlEncoded
    @POST("user/coupon-list")
    Observable<YHJBean> getYHJ(@Field("teorzc") String teorzc);



    //订单费用详情
    @FormUrlEncoded
    @POST("order-fun/cost-detail")
    Observable<CostBean> getPaymentCost(@Field("orderId") String orderId);



    //再次推送订单
    @FormUrlEncoded
    @POST("order-fun/push-order-again")
    Observable<CodeBean> getReminder(@Field("orderId") String orderId,@Field("radius") String radius);



    //检查版本更新
    @GET("web/version")
    Observable<GXBean> getGengXin(@Query("vid") String vid);

    //意见反馈服务接口//Обратная связь Интерфейс службы
    @FormUrlEncoded
    @POST("user/feed-back")
    Observable<FKBean> getfankui(@Field("content") String content);


    //微信取消支付服务接口
    @FormUrlEncoded
    @POST("response/change-balance-fail")
    Observable<WXQXBean> getweQX(@Field("orderSn") String orderSn);

    //获取系统信息
    @FormUrlEncoded
    @POST("main/get-sys-info")
    Observable<WEBBean> getWEBView(@Field("type") String type);
}
