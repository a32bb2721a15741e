/*
 * Appends the stored access token to each outgoing request as a query parameter, then watches for
 * HTTP 401 on those tokened requests and asks the app to exit. tokenState is instance state shared
 * by every request that passes through this interceptor.
 */
package xps.and.uudaijia.userclient.data.net;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jude.utils.JUtils;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import xps.and.uudaijia.userclient.App;

public class LoggingInterceptor implements Interceptor {
    String tokenState = "1";
    @Override
    public Response intercept(@Nullable Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String AccessToken = JUtils.getSharedPreference().getString("User_Access_token","");

        if (!TextUtils.isEmpty(AccessToken)){
            tokenState = "1";

        // Example: token abc turns /order?id=5 into /order?id=5&access-token=abc, and
        // addQueryParameter URL-encodes the value.
        builder.url(request.url().newBuilder().addQueryParameter("access-token", AccessToken).build());

        }else {
            builder.url(request.url().toString());
        }


        Response resp = chain.proceed(builder.build());

        // 令牌失效时只退出一次
        if (!TextUtils.isEmpty(AccessToken)
                && resp.code() == HttpURLConnection.HTTP_UNAUTHORIZED
                && tokenState.equals("1")
                ) {
            // The 401 response is still returned below, after exitApp has been called.
            App.getInstance().exitApp();
            tokenState = "2";

        }
        return resp;
    }



}
