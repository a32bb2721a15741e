/*
 * Builds and caches the Retrofit service proxies used by the network helper subclasses. All three
 * getters share the OkHttpClient from OkhttpUtils, so every request through these proxies gets the
 * token interceptor and the same timeouts. The user and pay services use ROOT, while a second
 * UserApi proxy uses ROOTHuo. Each getter creates its proxy on the first call and keeps it in a
 * static field for later calls.
 */
package xps.and.uudaijia.userclient.data.net;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import xps.and.uudaijia.userclient.data.serviceapi.PayApi;
import xps.and.uudaijia.userclient.data.serviceapi.UserApi;

public abstract class RetrofitUtils {

    /**
     * Each root can be overridden by the JVM system property with that key, and otherwise falls
     * back to the built-in default; the value is fixed once this class loads.
     */
    public final static String ROOT=System.getProperty("uudaijia.root", "http://api.ride-service.example/v1");
    public final static String ROOTHuo=System.getProperty("uudaijia.rootHuo", "http://203.0.113.10/v1");

    protected static UserApi userApi = null;
    protected static UserApi userApiHuo = null;

    /**
     * Assigned during this class's static initialisation, which finishes before any subclass field
     * calls a getter, so each Retrofit built below receives a non-null client.
     */
    protected static OkHttpClient  okHttpClient = OkhttpUtils.getOkHttpClient();
    protected static PayApi payApi = null;


    /**
     * 获取userapi
     */
    protected static UserApi getUserApi() {
        if (userApi==null){
            Retrofit mRetrofit = new Retrofit.Builder()
                    .baseUrl(ROOT+"/")
                    //Gson，需要gradle配置
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
            userApi = mRetrofit.create(UserApi.class);
        }
        return userApi;
    }
    /**
     * 获取payapi
     */
    protected static PayApi getPayApi() {
        if (payApi==null){
            Retrofit mRetrofit = new Retrofit.Builder()
                    .baseUrl(ROOT+"/")
                    //Gson，需要gradle配置
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
            payApi = mRetrofit.create(PayApi.class);
        }
        return payApi;
    }


    /**
     * 获取userapi  --ROOTHuo服务器地址
     */
    protected static UserApi getUserApiHuo() {
        if (userApiHuo==null){
            Retrofit mRetrofit = new Retrofit.Builder()
                    .baseUrl(ROOTHuo+"/")
                    //Gson，需要gradle配置
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
            // Same interface as userApi but a separate proxy, so calls made on it go to ROOTHuo
            // instead of ROOT.
            userApiHuo = mRetrofit.create(UserApi.class);
        }
        return userApiHuo;
    }

}
