/*
 * Follows WeChat login from the login screen. Without the WeChat app the button only toasts;
 * answer plays WeChat's auth reply into WXEntryActivity. A new account is sent to BinDingActivity
 * to bind a phone by SMS code, after which the same WeChat code logs straight in. Shared
 * preferences are checked along the way to show when the user counts as logged in.
 */
package xps.and.uudaijia.userclient.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static xps.and.uudaijia.userclient.testing.Screens.clickForToast;
import static xps.and.uudaijia.userclient.testing.Screens.open;
import static xps.and.uudaijia.userclient.testing.Screens.started;
import static xps.and.uudaijia.userclient.testing.Screens.type;

import android.content.Intent;
import android.content.SharedPreferences;

import com.jude.utils.JUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.testing.AppTest;
import xps.and.uudaijia.userclient.testing.TestBackend;
import xps.and.uudaijia.userclient.testing.WeChatApp;
import xps.and.uudaijia.userclient.view.MainActivity;
import xps.and.uudaijia.userclient.wxapi.WXEntryActivity;

/** WeChat login (the auth request, WeChat's answer to WXEntryActivity) and phone binding for an account without one. */
public class WeChatLoginTest extends AppTest {

    /** Plays the WeChat app: its answer to the auth request, with this code, handed to WXEntryActivity. */
    private static void answer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // A success reply carrying the given auth code and a fixed state.
        resp.code = code;
        resp.state = "uudaijia_login";
        WeChatApp.answer(resp, WXEntryActivity.class);
    }

    @Test
    public void newWeChatUserBindsAPhoneThenLogsInDirectly() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        assertEquals("请先安装微信", clickForToast(login, R.id.bt_wechat_login)); // no WeChat app here

        // A code unique to the run yields a new WeChat account with no phone, which must be bound.
        String code = "code" + System.nanoTime();
        answer(code);
        Intent next = started(BinDingActivity.class);
        SharedPreferences sp = JUtils.getSharedPreference();
        // Before binding, a 32-character token and a 微信用户 name are stored, but User_Login stays
        // false and the login screen stays open.
        assertFalse(sp.getBoolean("User_Login", false));
        assertEquals(32, sp.getString("User_Access_token", "").length());
        assertTrue(sp.getString("User_Name", "").startsWith("微信用户"));
        assertFalse(login.isFinishing());

        // Opened from the Intent the login screen started, so it gets the same extras.
        BinDingActivity binding = open(BinDingActivity.class, next);
        String phone = String.format("137%08d", System.nanoTime() % 100000000);
        type(binding, R.id.et_phone, phone);
        assertEquals("验证码已发送", clickForToast(binding, R.id.bt_code));
        // A wrong code is refused and the user stays logged out.
        type(binding, R.id.et_code, "x");
        assertEquals("验证码错误", clickForToast(binding, R.id.bt_bind));
        assertFalse(sp.getBoolean("User_Login", false));
        type(binding, R.id.et_code, TestBackend.smsCode(phone));
        // The real code binds: MainActivity starts, the phone is stored, and both the binding and
        // login screens finish.
        binding.findViewById(R.id.bt_bind).performClick();
        started(MainActivity.class);
        assertTrue(sp.getBoolean("User_Login", false));
        assertEquals(phone, sp.getString("User_Phone", ""));
        assertTrue(binding.isFinishing());
        assertTrue(login.isFinishing());

        // the same WeChat account again: it has a phone now, so it goes straight to the main screen
        sp.edit().clear().commit();
        // With preferences cleared, the same code reaches an account that has a phone, and
        // MainActivity gets the newly stored token as access_token.
        LoginActivity again = open(LoginActivity.class, new Intent());
        answer(code);
        next = started(MainActivity.class);
        assertTrue(sp.getBoolean("User_Login", false));
        assertEquals(phone, sp.getString("User_Phone", ""));
        assertEquals(sp.getString("User_Access_token", ""), next.getStringExtra("access_token"));
        assertTrue(again.isFinishing());
    }
}
