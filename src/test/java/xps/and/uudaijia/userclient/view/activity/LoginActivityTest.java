/*
 * Drives the login screen through registration by SMS code, phone-and-password login and password
 * reset, judging each step by the toast, the started activity and the shared preferences it
 * leaves. Each test opens a fresh LoginActivity, types into the phone, password and code fields,
 * and clicks buttons. TestBackend supplies the code the server sent and, after registration,
 * checks the account by calling the login endpoint itself. The login and reset tests start from
 * TestUser.registered(), so they do not depend on the registration test.
 */
package xps.and.uudaijia.userclient.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xps.and.uudaijia.userclient.testing.Screens.clickForToast;
import static xps.and.uudaijia.userclient.testing.Screens.started;
import static xps.and.uudaijia.userclient.testing.Screens.type;

import android.content.Intent;
import android.content.SharedPreferences;

import com.jude.utils.JUtils;

import org.junit.Test;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.testing.AppTest;
import xps.and.uudaijia.userclient.testing.Screens;
import xps.and.uudaijia.userclient.testing.TestBackend;
import xps.and.uudaijia.userclient.testing.TestUser;
import xps.and.uudaijia.userclient.view.MainActivity;

/** The login screen: registration, phone login, password recovery. */
public class LoginActivityTest extends AppTest {

    /**
     * An empty Intent, so the screen starts with no extras.
     */
    private static LoginActivity open() {
        return Screens.open(LoginActivity.class, new Intent());
    }

    @Test
    public void registerWithTheSentCode() {
        LoginActivity login = open();
        // 139 plus the low eight digits of nanoTime, zero-padded, gives a fresh 11-digit number
        // per run; e.g. nanoTime 1234567890123 gives 13967890123.
        String phone = String.format("139%08d", System.nanoTime() % 100000000);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "pass123");
        assertEquals("验证码已发送", clickForToast(login, R.id.bt_register_code));
        String code = TestBackend.smsCode(phone);
        assertEquals(6, code.length());

        // Always differs from the real code: 000000, or 000001 when the real code happens to be
        // 000000, so the wrong-code toast is certain.
        type(login, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        assertEquals("验证码错误", clickForToast(login, R.id.bt_register));

        type(login, R.id.et_code, code);
        assertEquals("注册成功", clickForToast(login, R.id.bt_register));
        // A second code request for the now-registered number is refused, which shows the account
        // exists on the server.
        assertEquals("该手机号已注册", clickForToast(login, R.id.bt_register_code));

        // Logs in through the backend rather than the screen, to show the password typed at
        // registration is the one stored.
        assertEquals("SUCCESS", TestBackend.call("/v1/main/user-login", "loginMethod", "phone", "phoneNum", phone,
                "password", "pass123").get("return_code").getAsString());
    }

    @Test
    public void loginStoresTheUserAndOpensTheMainScreen() {
        TestUser user = TestUser.registered();
        LoginActivity login = open();
        type(login, R.id.et_phone, user.phone);
        type(login, R.id.et_password, "wrong");
        assertEquals("手机号或密码错误", clickForToast(login, R.id.bt_login));
        // A wrong password leaves everything as it was: the screen stays, nothing starts, and
        // User_Login stays unset.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(JUtils.getSharedPreference().getBoolean("User_Login", false));

        type(login, R.id.et_password, user.password);
        // Clicked directly, since success is judged by the activity started rather than by a
        // toast.
        login.findViewById(R.id.bt_login).performClick();
        Intent main = started(MainActivity.class);
        assertTrue(login.isFinishing());
        SharedPreferences sp = JUtils.getSharedPreference();
        assertTrue(sp.getBoolean("User_Login", false));
        // The 32-character token stored is the same one handed to MainActivity as access_token;
        // User_ID likewise is non-empty and matches the userId extra.
        assertEquals(32, sp.getString("User_Access_token", "").length());
        assertEquals(sp.getString("User_Access_token", ""), main.getStringExtra("access_token"));
        assertEquals(user.phone, sp.getString("User_Phone", ""));
        // The default name is 用户 plus the phone from index 7, its last four digits for an 11-digit
        // number.
        assertEquals("用户" + user.phone.substring(7), sp.getString("User_Name", ""));
        assertFalse(sp.getString("User_ID", "").isEmpty());
        assertEquals(sp.getString("User_ID", ""), main.getStringExtra("userId"));
        // Read with a null default, so these prove the login wrote empty strings rather than
        // leaving the keys unset.
        assertEquals("", sp.getString("User_Img", null));
        assertEquals("", sp.getString("YHJ", null));
    }

    @Test
    public void recoveredPasswordLogsIn() {
        TestUser user = TestUser.registered();
        LoginActivity login = open();
        type(login, R.id.et_phone, user.phone);
        assertEquals("验证码已发送", clickForToast(login, R.id.bt_reset_code));
        type(login, R.id.et_code, TestBackend.smsCode(user.phone));
        type(login, R.id.et_password, "newpass9");
        assertEquals("密码已重置", clickForToast(login, R.id.bt_reset));

        // After the reset the old password is refused and only the new one logs in.
        type(login, R.id.et_password, user.password);
        assertEquals("手机号或密码错误", clickForToast(login, R.id.bt_login));
        type(login, R.id.et_password, "newpass9");
        login.findViewById(R.id.bt_login).performClick();
        started(MainActivity.class);

        // Taken as an unregistered number, so a reset code for it is refused.
        type(login, R.id.et_phone, "13000000000");
        assertEquals("该手机号未注册", clickForToast(login, R.id.bt_reset_code));
    }
}
