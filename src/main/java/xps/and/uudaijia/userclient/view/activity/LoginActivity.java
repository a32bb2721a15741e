/*
 * Reads the phone, password and code fields on each click and routes the button to a UserNetWorks
 * call. Every call answers through an Answer subclass that toasts either the backend message or a
 * network error. A successful login writes the session into JUtils' shared preferences and opens
 * MainActivity with the token and user id. WeChat login only sends the auth request; the activity
 * stays registered on EventBus until onDestroy, so an AppCommond naming it can close it later.
 * showMessage and Answer are package-visible and are reused by BinDingActivity.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.jude.utils.JUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.data.baen.CodeBean;
import xps.and.uudaijia.userclient.data.baen.LoginBean;
import xps.and.uudaijia.userclient.data.net.UserNetWorks;
import xps.and.uudaijia.userclient.util.AppCommond;
import xps.and.uudaijia.userclient.view.MainActivity;
import xps.and.uudaijia.userclient.view.base.BaseActivity;

/**
 * 登录界面：手机号密码登录、注册、找回密码、微信登录。Registration and recovery send an SMS code that the app makes
 * itself (the {@code codes} field); the typed code goes back with the second call.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The same id both creates the API and registers the app, so the two calls always agree.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * One SecureRandom shared by all instances; the static newCode draws from it.
     */
    private static final SecureRandom random = new SecureRandom();

    EditText etPhone;
    EditText etPassword;
    EditText etCode;
    RadioGroup rgSex;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        // 注册于 onCreate：微信授权时本界面在后台，WXEntryActivity 登录成功后发 AppCommond 关闭它
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        etCode = findViewById(R.id.et_code);
        rgSex = findViewById(R.id.rg_sex);
        // Each id listed here is routed to onClick. A button left out of this array would not
        // react to taps.
        int[] buttons = {R.id.bt_login, R.id.bt_wechat_login, R.id.bt_register_code, R.id.bt_register,
                R.id.bt_reset_code, R.id.bt_reset};
        for (int id : buttons) findViewById(id).setOnClickListener(this);
    }

    @Override
    protected void setData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppCommond appCommond) {
        // check decides whether the event should be acted on. Only then is the name list compared
        // with this class's simple name, and the first match finishes the activity.
        if (AppCommond.check(appCommond)) {
            for (String activityName : appCommond.getAcNameList())
                if (activityName.equals(getClass().getSimpleName())) {
                    finish();
                    break;
                }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a finished activity. The
        // guard pairs this with the conditional registration in init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        String phone = etPhone.getText().toString().trim();
        // Unlike the phone and code, the password is not trimmed, so leading or trailing spaces
        // are sent as typed.
        String password = etPassword.getText().toString();
        String code = etCode.getText().toString().trim();
        switch (v.getId()) {
            case R.id.bt_login:
                login(phone, password);
                break;
            case R.id.bt_wechat_login:
                wechatLogin();
                break;
            case R.id.bt_register_code:
                // Each tap draws a new code.
                UserNetWorks.getVerification(phone, newCode(), showMessage());
                break;
            case R.id.bt_register:
                // Any state other than the female button being checked, including no choice at
                // all, sends "1".
                String sex = rgSex.getCheckedRadioButtonId() == R.id.rb_female ? "2" : "1";
                UserNetWorks.getSubmit(code, phone, password, sex, showMessage());
                break;
            case R.id.bt_reset_code:
                UserNetWorks.getUPMMYZM(phone, newCode(), showMessage());
                break;
            case R.id.bt_reset:
                UserNetWorks.getUPUPMM(code, phone, password, showMessage());
                break;
        }
    }

    /** 六位短信验证码 */
    private static String newCode() {
        // nextInt(1000000) gives 0 to 999999, and %06d pads to six digits, so 4271 becomes
        // "004271". Locale.US keeps the digits ASCII whatever the device language.
        return String.format(Locale.US, "%06d", random.nextInt(1000000));
    }

    void login(String phone, String password) {
        UserNetWorks.getLogin("phone", phone, password, new Answer<LoginBean>() {
            @Override
            public void onNext(LoginBean login) {
                // Any return_code other than exactly "SUCCESS" only shows the message: nothing is
                // saved and the screen stays open.
                if (!"SUCCESS".equals(login.getReturn_code())) {
                    JUtils.Toast(login.getReturn_msg());
                    return;
                }
                LoginBean.ReturnBodyBean body = login.getReturn_body();
                // Every value except the token is concatenated with "", so a null field is stored
                // as the text "null" rather than left out. YHJ is reset to empty on each login.
                // commit writes before MainActivity starts.
                JUtils.getSharedPreference().edit()
                        .putBoolean("User_Login", true)
                        .putString("User_Access_token", body.getAccess_token())
                        .putString("User_ID", body.getUserId() + "")
                        .putString("User_Name", body.getName() + "")
                        .putString("User_Phone", body.getUserPhone() + "")
                        .putString("User_Img", body.getHeadImg() + "")
                        .putString("YHJ", "")
                        .commit();
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                // The same extra keys that BinDingActivity.bound passes to MainActivity.
                intent.putExtra("access_token", body.getAccess_token() + "");
                intent.putExtra("userId", body.getUserId() + "");
                startActivity(intent);
                finish();
            }
        });
    }

    /** 微信授权：结果由微信交给 WXEntryActivity */
    void wechatLogin() {
        // A new API object is made on each tap, and registerApp runs before every sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID);
        api.registerApp(WECHAT_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The SDK carries this fixed state string with the request and returns it with the auth
        // response.
        req.state = "uudaijia_login";
        // Any false from sendReq is taken to mean WeChat is missing, whatever the actual cause.
        if (!api.sendReq(req)) {
            JUtils.Toast("请先安装微信");
        }
    }

    /** An answer that shows the backend's return_msg. */
    static <T extends CodeBean> Answer<T> showMessage() {
        // A new subscriber is made on each call, because an rx Subscriber serves a single
        // subscription.
        return new Answer<T>() {
            @Override
            public void onNext(T bean) {
                JUtils.Toast(bean.getReturn_msg());
            }
        };
    }

    /** A call's answer; a failed call shows the network error. Also used by BinDingActivity. */
    abstract static class Answer<T> extends Subscriber<T> {
        /**
         * Completion needs no action, so subclasses only implement onNext.
         */
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Every failure shows the same network_connect_error text, whatever its cause.
            e.printStackTrace();
            JUtils.Toast(JUtils.getContext().getString(R.string.network_connect_error));
        }
    }
}
