/*
 * Static wrappers that send each user-side request through a cached UserApi proxy and hand the
 * reply to the caller's RxJava Subscriber. Every method forwards its String arguments unchanged,
 * in the order given, to one UserApi method, then subscribes on the IO scheduler and observes on
 * the Android main thread, so observer callbacks can touch views. Most calls use the proxy bound
 * to ROOT, while getGengXin and getHuoDong use the one bound to ROOTHuo. Nothing is returned, so
 * cancelling a request means unsubscribing the observer that was passed in.
 */
package xps.and.uudaijia.userclient.data.net;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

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
import xps.and.uudaijia.userclient.data.serviceapi.UserApi;

public class UserNetWorks extends RetrofitUtils {


    /**
     * The field shares its name with its type; here, a bare UserApi followed by a method call
     * resolves to this field, because Java prefers a variable over a type when a simple name is
     * ambiguous.
     */
    protected static final UserApi UserApi = RetrofitUtils.getUserApi();
    /**
     * Built from getUserApiHuo, so it is a separate proxy whose requests go to ROOTHuo; both
     * fields are set once, when this class initialises.
     */
    protected static final UserApi UserGXApi = RetrofitUtils.getUserApiHuo();
    /**
     * 获取验证
     */
    public static void getVerification(String phoneNum, String codes, Subscriber<CodeBean> observer) {
        // Sends phoneNum, then codes, to doRegisterVerification; a CodeBean reply or any network
        // or parse error reaches observer's onNext or onError.
        UserApi.doRegisterVerification( phoneNum,codes)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }

    /**
     * 获取验证通过注册
     */
    public static void getSubmit(String code, String phoneNum,String password,String sex,Subscriber<CodeBean> observer) {
        // code comes first, before phoneNum, password and sex; arguments are positional, so
        // swapping two Strings still compiles but sends the wrong values.
        UserApi.doRegisterSubmit( code,phoneNum,password,sex)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }

    /**
     * 登录
     */
    public static void getLogin(String loginMethod, String phoneNum,String password,Subscriber<LoginBean> observer) {
        // loginMethod, phoneNum and password go straight to doRegisterLogin, and the LoginBean can
        // be read in the callback without posting to another thread.
        UserApi.doRegisterLogin( loginMethod,phoneNum,password)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }
    /**
     * 微信登陆
     */
    public static void getWechatLogin(String loginMethod, String openid,String nickname,String sex,String headImg,String country,
                                      String province,String city, Subscriber<LoginBean> observer) {
        // Eight Strings pass through positionally to getwechatLogin; none is checked or trimmed
        // here, so they arrive exactly as the caller supplied them.
        UserApi.getwechatLogin( loginMethod,openid,nickname,sex,headImg,country,province,city)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }
    /**
     * 获取地图经纬度
     */
    public static void getMapJingWeiDu( String lat,  String lng, String driverType, Subscriber<MapBean> observer) {
        // lat comes before lng here, while several other calls take longitude first, so check the
        // order when wiring coordinates; driverType is forwarded as text.
        UserApi.getwechatMapJingWeiDu( lat,lng,driverType)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }
    /**
     * 预约界面下单
     */
    public static void getReservation(String startTime, String startLng, String startLat,String endLng,
                               String endLat,  Subscriber<ReservationBean> observer) {
        // After startTime, the start and end coordinates go in longitude-then-latitude order; the
        // Gson converter turns the reply into a ReservationBean.
        UserApi.getReservationApi( startTime,startLng,startLat,endLng,endLat)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }
    /**
     * 预约界面下单（车辆列表）
     */
    public static void getReservationVehicle(String startTime,String startLng,String startLat,String startAddress,String endLng,
                               String endLat,String endAddress,String phoneNum,String couponId,String FIRate,
                                             Subscriber<VehicleBean> observer) {
        // Ten Strings are forwarded; phoneNum sits between endAddress and couponId, and couponId
        // and FIRate are sent as text without any parsing.
        UserApi.getReservationApiVehicle(startTime,startLng,startLat,startAddress,endLng,endLat,endAddress,phoneNum,couponId,FIRate)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }

    /**
     * 获取订单列表
     */
    public static void getOrderList( String orderType,String pagesize,
                                      String pageindex,  Subscriber<OrderListRes> observer) {
        // Paging values travel as Strings, so the caller formats pagesize and pageindex; this
        // wrapper never checks that they are numbers.
        UserApi.getOrderList( orderType,pagesize,pageindex)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }

    /**
     * 取消订单
     */
    public static void getMapQuXiao( String orderId,String closedRemark,String whoCancel,Subscriber<CodeBean> observer) {
        // Calls getQuXiao with orderId, closedRemark and whoCancel in that order; the outcome
        // comes back as a CodeBean.
        UserApi.getQuXiao(orderId,closedRemark,whoCancel)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }
    /**
     * 订单详情
     */
    public static void getOrderDetail( String orderId,Subscriber<OrderDetail> observer) {
        // Only orderId is sent; the reply is delivered on the main looper even when the caller
        // subscribed from a background thread.
        UserApi.getOrderDetail( orderId)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }
    /**
     * 预约界面下拉框数据
     */
    public static void getHomeSelect( String selectType,Subscriber<SelectBean> observer) {
        // selectType is the only argument passed to getReservationHomeSelect, and the answer is
        // read as a SelectBean.
        UserApi.getReservationHomeSelect( selectType)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }

    /**
     * 支付界面费用信息
     */
    public static void getPaymentCost( String OrderId,Subscriber<CostBean> observer) {
        // Each call starts a fresh request, so calling this twice sends two requests and delivers
        // two CostBean results.
        UserApi.getPaymentCost( OrderId)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }
    /**
     * 评价
     */
    public static void getPL( String OrderId,String score ,String content,Subscriber<CodeBean> observer) {
        // score and content are sent as given, after OrderId; no range is enforced on score here.
        UserApi.getPL( OrderId, score, content)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }

    /**
     * 删除订单
     */
    public static void getDeldet( String OrderId,Subscriber<CodeBean> observer) {
        // Sends only OrderId to getDeldet; a failure such as passing the client's 30-second read
        // limit ends in observer's onError.
        UserApi.getDeldet( OrderId)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }


    /**
     * 催单
     */
    public static void getReminder( String OrderId,String radius ,Subscriber<CodeBean> observer) {
        // radius is forwarded as a String after OrderId, and the reply is read as a CodeBean.
        UserApi.getReminder( OrderId, radius)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }

    /**
     * 修改密码
     */
    public static void UpdatePassword( String oldPwd,String newPwd ,Subscriber<SmsResponce> observer) {
        // oldPwd and newPwd are sent as plain arguments; the reply type is SmsResponce, not
        // CodeBean.
        UserApi.getUpdatePassword( oldPwd, newPwd)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }
    /**
     * 修改个人信息
     */
    public static void getModifyMe( String name,String sex ,Subscriber<SmsResponce> observer) {
        // name, then sex, go to getUpdateModifyMe; as with the password call, the result type is
        // SmsResponce.
        UserApi.getUpdateModifyMe( name, sex)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }
    /**
     * 微信充值
     */
    public static void getweCount( String clientType,String money ,Subscriber<PrePayOrder> observer) {
        // clientType and money reach getweCount unchanged; money is text, so its format is the
        // caller's job, and the reply is a PrePayOrder.
        UserApi.getweCount( clientType, money)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }
    /**
     * 获取资金变动信息
     */
    public static void getCapitalList( String pageSize,String pageIndex ,Subscriber<CapitalListRes> observer) {
        // pageSize comes before pageIndex, the same size-then-index order that getOrderList uses,
        // and both are Strings.
        UserApi.getCapitalList( pageSize, pageIndex)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }


    /**
     * 微信取消付款
     */
    public static void getweQX( String orderSn,Subscriber<WXQXBean> observer) {
        // Takes orderSn rather than an order id and returns a WXQXBean.
        UserApi.getweQX(orderSn)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }

    /**
     * 费用信息
     */
    public static void getInformation(String startTime,Subscriber<InformationBean> observer) {
        // startTime is the only argument, and its format is passed through untouched to
        // getInformation.
        UserApi.getInformation(startTime)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }

    /**
     * 实时预估价
     */
    public static void getDudget(String hiringTime,String startLng,String startLat,String endLng,
                                           String endLat,Subscriber<DudgetBean> observer) {
        // hiringTime, then the start and end coordinates with longitude before latitude, go to
        // getDudget for a DudgetBean.
        UserApi.getDudget(hiringTime,startLng,startLat,endLng,endLat)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }

    /**
     * 实时下单（车辆列表）
     */
    public static void getHiring(String hiringTime, String startTime,String startLng,String startLat,String startAddress, String endLng,
                                String endLat,String endAddress, String couponId, String FIRate,Subscriber<VehicleBean> observer ) {
        // hiringTime and startTime are separate arguments and both are forwarded;
        // getReservationVehicle, getKuaiChe and getKuaiCheYse share this VehicleBean reply type.
        UserApi.getHiring(hiringTime, startTime, startLng, startLat, startAddress,  endLng,
             endLat, endAddress, couponId,  FIRate)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);

    }
    /**
     * 忘记密码-重置验证码  （获取验证码）
     */
    public static void getUPMMYZM(String phoneNum,String codes,Subscriber<SmsResponce> observer) {
        // Same phoneNum and codes pair as getVerification, but sent to getUPMMYZM and answered
        // with SmsResponce.
        UserApi.getUPMMYZM( phoneNum,codes)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }
    /**
     * 忘记密码-重置验证码
     */
    public static void getMMYZM(String phoneNum,Subscriber<SmsResponce> observer) {
        // Takes phoneNum alone, unlike getUPMMYZM, which also sends codes.
        UserApi.getMMYZM( phoneNum)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }
    /**
     * 忘记密码-验证码功能
     */
    public static void getUPMM(String phoneNum,String code ,Subscriber<SmsResponce> observer) {
        // phoneNum comes before code here, whereas getUPUPMM takes code first.
        UserApi.getUPMM( phoneNum,code)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }

    /**
     * 忘记密码-更新密码
     */
    public static void getUPUPMM(String code ,String phoneNum,String password,Subscriber<SmsResponce> observer) {
        // code is the first argument, followed by phoneNum and password, all forwarded unchanged
        // to getUPUPMM.
        UserApi.getUPUPMM( code,phoneNum,password)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }

    /**
     * webview展示接口
     */
    public static void getWEBView(String type,Subscriber<WEBBean> observer) {
        // type is forwarded to getWEBView, and a WEBBean comes back to observer.
        UserApi.getWEBView(type)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }

    /**
     * 优惠券
     */
    public static void getYHJ(String teorzc,Subscriber<YHJBean> observer) {
        // Forwards teorzc as it is to getYHJ, which replies with a YHJBean.
        UserApi.getYHJ(teorzc)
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
    public static void getZFBCount(String clientType,String money,Subscriber<AliPrePayOrder> observer) {
        // Same clientType and money pair as getweCount, but the reply type is AliPrePayOrder
        // instead of PrePayOrder.
        UserApi.getZFBCount(clientType,money)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }

    /**
     * 意见反馈
     */
    public static void getfankui(String content,Subscriber<FKBean> observer) {
        // content is sent unchanged, and the reply is read as an FKBean.
        UserApi.getfankui(content)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }


    /**
     * 获取二倍权利币基本信息
     */
    public static void getDouble(String content,Subscriber<DoubleBean> observer) {
        // Also takes a content String, which goes to getDouble, with a DoubleBean result.
        UserApi.getDouble(content)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }


    /**
     * 更新
     */
    public static void getGengXin(String vid,Subscriber<GXBean> observer) {
        // Uses UserGXApi, so this request goes to ROOTHuo; vid is its only argument.
        UserGXApi.getGengXin(vid)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }

    /**
     * 活动链接
     */
    public static void getHuoDong(String driverType,Subscriber<UrlBean> observer) {
        // Also routed through UserGXApi to ROOTHuo; driverType is forwarded and a UrlBean is
        // returned.
        UserGXApi.getHuoDong(driverType)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }

    /**
     * 拼车获取优惠活动
     */
    public static void getPingCHeYG(String startLng,String  startLat,String  endLng,
                                 String  endLat,String  ping,String  peopleNum,Subscriber<PinCheYGBean> observer) {
        // Six Strings go to getPingCHeYG: the coordinates, then ping and peopleNum; peopleNum is
        // text, not a number.
        UserApi.getPingCHeYG(startLng,startLat,endLng,endLat,ping,peopleNum)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }
    /**
     * 不拼车获取优惠活动
     */
    public static void getBuPingCHeYG(String startLng,String startLat,String endLng,
                                       String endLat,String ping,String peopleNum,Subscriber<PinCheYGBean> observer) {
        // Same parameters as getPingCHeYG in the same order, but sent to getBuPingCHeYG; both
        // calls yield a PinCheYGBean.
        UserApi.getBuPingCHeYG(startLng,startLat,endLng,endLat,ping,peopleNum)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }

    /**
     * 实时快车预约接车
     */
    public static void getKuaiChe(String startTime,String startLng,String startLat,String startAddress, String endLng,
                                  String endLat,String endAddress, String ping, String peopleNum,
                                    String couponId, String FIRate,Subscriber<VehicleBean> observer ) {
        // Eleven Strings are forwarded positionally to getKuaiChe, with ping and peopleNum placed
        // between endAddress and couponId.
        UserApi.getKuaiChe(startTime,startLng,startLat,startAddress, endLng,
                endLat, endAddress,ping, peopleNum,couponId, FIRate )
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }
    /**
     * 实时快车预约接车
     */
    public static void getKuaiCheYse(String startTime,String startLng,String startLat,String startAddress, String endLng,
                                  String endLat,String endAddress, String ping, String peopleNum,
                                  String couponId, String FIRate,Subscriber<VehicleBean> observer ) {
        // Same parameter list as getKuaiChe, and only the target method getKuaiCheYse differs, so
        // keep the two in step when adding an argument.
        UserApi.getKuaiCheYse(startTime,startLng,startLat,startAddress, endLng,
                endLat, endAddress,ping, peopleNum,couponId, FIRate )
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }
    /**
     * 订单通知
     */
    public static void getOrderTongZhi(String orderId,Subscriber<TongZhiBean> observer ) {
        // orderId alone goes to getOrderTongZhi, and its TongZhiBean reply reaches observer on the
        // main thread.
        UserApi.getOrderTongZhi(orderId)
                //执行这个方法的时候，会在IO线程进行
                .subscribeOn(Schedulers.io())
                //随后将执行结果的处理放到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //实现订阅
                .subscribe(observer);
    }

}
