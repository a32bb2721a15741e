/*
 * Binds a phone number to an account in two backend calls. The code button calls getMMYZM with the
 * typed phone, and the bind button sends the phone and code through getUPMM. Only a SUCCESS
 * return_code moves on to bound(), which saves the phone, marks the user logged in, opens
 * MainActivity with the saved token and id, and asks LoginActivity to close through EventBus. Both
 * calls reuse LoginActivity's Answer handlers, so a failed request shows the shared network-error
 * toast.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.jude.utils.JUtils;

import org.greenrobot.eventbus.EventBus;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.data.baen.SmsResponce;
import xps.and.uudaijia.userclient.data.net.UserNetWorks;
import xps.and.uudaijia.userclient.util.AppCommond;
import xps.and.uudaijia.userclient.view.MainActivity;
import xps.and.uudaijia.userclient.view.base.BaseActivity;

/**
 * 绑定手机：微信登录的账号没有手机号时由 WXEntryActivity 打开（登录凭证已保存，User_Login 还没有置位）。
 */
public class BinDingActivity extends BaseActivity implements View.OnClickListener {

    EditText etPhone;
    EditText etCode;

    @Override
    protected int getLayout() {
        return R.layout.activity_binding;
    }

    @Override
    protected void init() {
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.actionbar_iv_back).setOnClickListener(this);
        findViewById(R.id.bt_code).setOnClickListener(this);
        findViewById(R.id.bt_bind).setOnClickListener(this);
    }

    @Override
    protected void setData() {
    }

    @Override
    public void onClick(View v) {
        // Read on every click, including back. The bind callback captures this value, so editing
        // the field after tapping bind does not change what bound() saves.
        final String phone = etPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
            case R.id.bt_code:
                UserNetWorks.getMMYZM(phone, LoginActivity.showMessage());
                break;
            case R.id.bt_bind:
                UserNetWorks.getUPMM(phone, etCode.getText().toString().trim(), new LoginActivity.Answer<SmsResponce>() {
                    @Override
                    public void onNext(SmsResponce bean) {
                        JUtils.Toast(bean.getReturn_msg());
                        // The toast shows for success and failure alike. Only an exact "SUCCESS"
                        // continues, and a null return_code simply stops here.
                        if ("SUCCESS".equals(bean.getReturn_code())) bound(phone);
                    }
                });
                break;
        }
    }

    void bound(String phone) {
        SharedPreferences sp = JUtils.getSharedPreference();
        // commit() writes synchronously, so the phone and the login flag are stored before
        // MainActivity is started.
        sp.edit().putString("User_Phone", phone).putBoolean("User_Login", true).commit();
        Intent intent = new Intent(this, MainActivity.class);
        // Falls back to an empty string when the token or id was never saved. These are the same
        // extra keys that login() in LoginActivity passes.
        intent.putExtra("access_token", sp.getString("User_Access_token", ""));
        intent.putExtra("userId", sp.getString("User_ID", ""));
        startActivity(intent);
        // LoginActivity's onEvent finishes it when a name in the posted list equals its simple
        // class name.
        EventBus.getDefault().post(new AppCommond.Builder().setOpration(AppCommond.CLOSE_ACTIVITY)
                .setRequestcloseAcname(LoginActivity.class.getSimpleName()).build());
        finish();
    }
}
