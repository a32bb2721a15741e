package xps.and.uudaijia.userclient.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xps.and.uudaijia.userclient.view.activity.LoginActivityTest.clickForToast;
import static xps.and.uudaijia.userclient.view.activity.LoginActivityTest.nextStarted;
import static xps.and.uudaijia.userclient.view.activity.LoginActivityTest.type;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.jude.utils.JUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.testing.AppTest;
import xps.and.uudaijia.userclient.testing.TestBackend;
import xps.and.uudaijia.userclient.view.MainActivity;
import xps.and.uudaijia.userclient.wxapi.WXEntryActivity;

/** WeChat login (the auth request, WeChat's answer to WXEntryActivity) and phone binding for an account without one. */
public class WeChatLoginTest extends AppTest {

    /** Plays the WeChat app: sends the auth answer with this code to the app's WXEntryActivity, as WeChat does. */
    private static WXEntryActivity answer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = "uudaijia_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void newWeChatUserBindsAPhoneThenLogsInDirectly() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("请先安装微信", clickForToast(login, R.id.bt_wechat_login)); // no WeChat app here

        String code = "code" + System.nanoTime();
        WXEntryActivity entry = answer(code);
        Intent next = nextStarted(entry);
        assertEquals(BinDingActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences sp = JUtils.getSharedPreference();
        assertFalse(sp.getBoolean("User_Login", false));
        assertEquals(32, sp.getString("User_Access_token", "").length());
        assertTrue(sp.getString("User_Name", "").startsWith("微信用户"));
        assertFalse(login.isFinishing());

        BinDingActivity binding = Robolectric.buildActivity(BinDingActivity.class, next).setup().get();
        String phone = String.format("137%08d", System.nanoTime() % 100000000);
        type(binding, R.id.et_phone, phone);
        assertEquals("验证码已发送", clickForToast(binding, R.id.bt_code));
        type(binding, R.id.et_code, "x");
        assertEquals("验证码错误", clickForToast(binding, R.id.bt_bind));
        assertFalse(sp.getBoolean("User_Login", false));
        type(binding, R.id.et_code, TestBackend.smsCode(phone));
        binding.findViewById(R.id.bt_bind).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(binding).getComponent().getClassName());
        assertTrue(sp.getBoolean("User_Login", false));
        assertEquals(phone, sp.getString("User_Phone", ""));
        assertTrue(binding.isFinishing());
        assertTrue(login.isFinishing());

        // the same WeChat account again: it has a phone now, so it goes straight to the main screen
        sp.edit().clear().commit();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        next = nextStarted(answer(code));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(sp.getBoolean("User_Login", false));
        assertEquals(phone, sp.getString("User_Phone", ""));
        assertEquals(sp.getString("User_Access_token", ""), next.getStringExtra("access_token"));
        assertTrue(again.isFinishing());
    }
}
