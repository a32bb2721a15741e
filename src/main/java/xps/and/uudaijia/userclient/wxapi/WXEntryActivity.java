/*
 * Finishes a WeChat OAuth login in the activity that the WeChat SDK calls back into. IWXAPI routes
 * each incoming intent to onReq or onResp. A successful SendAuth response starts
 * GetAccessTokenTask to trade the code for a token, and its onPostExecute starts GetUserInfoTask.
 * That task fills the profile fields and calls Login, which sends them to the app backend. On
 * success the session is saved to shared preferences and the user is sent to phone binding or to
 * MainActivity.
 */
package xps.and.uudaijia.userclient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.jude.utils.JUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.data.baen.LoginBean;
import xps.and.uudaijia.userclient.data.net.UserNetWorks;
import xps.and.uudaijia.userclient.util.AppCommond;
import xps.and.uudaijia.userclient.util.Util;
import xps.and.uudaijia.userclient.view.MainActivity;
import xps.and.uudaijia.userclient.view.activity.BinDingActivity;
import xps.and.uudaijia.userclient.view.activity.LoginActivity;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    /**
     * The uudaijia.wechatHost system property can replace the host, and both the token URL and the
     * profile URL are built on it.
     */
    private static final String WECHAT_HOST = System.getProperty("uudaijia.wechatHost", "https://api.weixin.qq.com");

    private IWXAPI api;
    /**
     * These fields are written by GetUserInfoTask and read by Login, so Login depends on that task
     * having run first.
     */
    String nickname;
    int sex;
    String headimgurl;
    String openid;
    String city;
    String language;
    String province;
    String country;
    String unionid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {
        Log.i(TAG, baseReq.toString());
    }

    /**
     * setIntent keeps getIntent pointing at the newest intent, and handleIntent dispatches it to
     * onReq or onResp as onCreate does.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);

    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK is acted on. A cancel, a denial or any other code falls to default, and the
        // activity just finishes.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:// 成功
                if (resp instanceof SendAuth.Resp) {
                    String code = ((SendAuth.Resp) resp).code;
                    String state = ((SendAuth.Resp) resp).state;
                    String url = WECHAT_HOST + "/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code";
                    new GetAccessTokenTask().execute(url);
                }
                break;

            default:
                break;
        }
        // finish runs for every response, while the task started above keeps running and later
        // uses this activity for toasts and startActivity.
        finish();
    }

    private class GetAccessTokenTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            String response = null;
            try {
                // An IOException is dropped and leaves response null, which onPostExecute turns
                // into a network-error toast.
                response = Util.httpGet(urls[0]);
            } catch (IOException e) {
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null) {
                Toast.makeText(WXEntryActivity.this, "连接出错，请检查网络是否已连接", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString gives "" and optInt gives 0 for a missing key, so a reply without
                    // access_token still builds a userinfo URL with empty values.
                    String access_token = jsonObject.optString("access_token");
                    int expires_in = jsonObject.optInt("expires_in");
                    String refresh_token = jsonObject.optString("refresh_token");
                    String openid = jsonObject.optString("openid");
                    String scope = jsonObject.optString("scope");
                    String unionid = jsonObject.optString("unionid");

                    String url = WECHAT_HOST + "/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
                    new GetUserInfoTask().execute(url);
                } catch (JSONException e) {
                    // A reply that is not JSON is only printed, and the login chain stops with no
                    // message to the user.
                    e.printStackTrace();
                }
            }
        }
    }

    private class GetUserInfoTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            String response = null;
            try {
                response = Util.httpGet(urls[0]);
            } catch (IOException e) {
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null) {
                Toast.makeText(WXEntryActivity.this, "连接出错，请检查网络是否已连接", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                     openid = jsonObject.optString("openid");
                     nickname = jsonObject.optString("nickname");
                     // sex is 0 when absent and is later sent to the backend as text through
                     // String.valueOf.
                     sex = jsonObject.optInt("sex");
                     language = jsonObject.optString("language");
                     city = jsonObject.optString("city");
                     province = jsonObject.optString("province");
                     country = jsonObject.optString("country");
                     headimgurl = jsonObject.optString("headimgurl");
                     unionid = jsonObject.optString("unionid");

                    Login();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
}
    void Login(){
        UserNetWorks.getWechatLogin("oauth", openid, nickname, String.valueOf(sex), headimgurl,country, province, city, new Subscriber<LoginBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // On failure only a toast is shown: nothing is saved and no screen opens.
                JUtils.Toast(getString(R.string.network_connect_error));
            }

            @Override
            public void onNext(LoginBean login) {
                LoginBean.ReturnBodyBean returnBodyBean = login.getReturn_body();
                // Only "SUCCESS" and "FAIL" are handled, and any other return code does nothing.
                if (login.getReturn_code().equals("SUCCESS")) {
                    SharedPreferences sp = JUtils.getSharedPreference();
                    SharedPreferences.Editor spEd = sp.edit();
                    spEd.putString("User_Access_token", returnBodyBean.getAccess_token());
                    // Appending "" turns each value into a String, so a null from the backend is
                    // saved as the text "null".
                    spEd.putString("User_ID", returnBodyBean.getUserId() + "");
                    spEd.putString("User_Name", returnBodyBean.getName() + "");
                    spEd.putString("User_Phone", returnBodyBean.getUserPhone() + "");
                    spEd.putString("User_Img", returnBodyBean.getHeadImg() + "");
                    spEd.putString("YHJ", "");
                    Log.e("LoginBean", login.toString());
                    // An empty phone number leads to BinDingActivity without setting User_Login to
                    // true.
                    if (returnBodyBean.getUserPhone().equals("")) {
                        Intent intent = new Intent(WXEntryActivity.this, BinDingActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                        intent.putExtra("access_token", returnBodyBean.getAccess_token() + "");
                        intent.putExtra("userId", returnBodyBean.getUserId() + "");
                        spEd.putBoolean("User_Login", true);
                        startActivity(intent);
                        // The CLOSE_ACTIVITY command naming LoginActivity goes to the default
                        // EventBus, so a subscriber there can close the login screen.
                        AppCommond appCommond = new AppCommond.Builder().setOpration(AppCommond.CLOSE_ACTIVITY).setRequestcloseAcname(LoginActivity.class.getSimpleName()).build();
                        EventBus.getDefault().post(appCommond);
                    }
                    // This single synchronous commit comes after both branches, so it writes the
                    // session keys and, on the MainActivity path, User_Login together.
                    spEd.commit();

                } else if (login.getReturn_code().equals("FAIL")){
                    JUtils.Toast(login.getReturn_msg());
                }
            }
        });
    }
}
