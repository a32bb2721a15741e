package xps.and.uudaijia.userclient.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xps.and.uudaijia.userclient.view.activity.LoginActivityTest.clickForToast;
import static xps.and.uudaijia.userclient.view.activity.LoginActivityTest.nextStarted;
import static xps.and.uudaijia.userclient.view.activity.LoginActivityTest.type;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.jude.utils.JUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.testing.AppTest;
import xps.and.uudaijia.userclient.testing.TestBackend;
import xps.and.uudaijia.userclient.testing.TestUser;
import xps.and.uudaijia.userclient.testing.Wait;
import xps.and.uudaijia.userclient.view.MainActivity;

/** The start, the profile, the password change, and a login taken over elsewhere (HTTP 401). */
public class AccountScreensTest extends AppTest {

    @Test
    public void splashOpensLoginWithoutAStoredLoginAndMainWithOne() {
        SlashActivity splash = Robolectric.buildActivity(SlashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        TestUser.loggedIn();
        splash = Robolectric.buildActivity(SlashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Wait.until("the coupon popup of the stored login", () -> "false".equals(yhj()));
        assertFalse(home.isFinishing());
    }

    @Test
    public void loginElsewhereShowsTheDialogAndItsConfirmationLeadsToLogin() {
        TestUser user = TestUser.loggedIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until("the coupon popup", () -> "false".equals(yhj()));
        TestBackend.call("/v1/main/user-login", "loginMethod", "phone", "phoneNum", user.phone, "password",
                user.password); // the same account logs in elsewhere: the stored token is taken over

        home.findViewById(R.id.tv_pinche).performClick(); // a call with the stored token
        Wait.until("the logged-in-elsewhere dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的账号在其他地方登录",
                ((TextView) dialog.findViewById(R.id.edit_text)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
        SharedPreferences sp = JUtils.getSharedPreference();
        assertFalse(sp.getBoolean("User_Login", true));
        assertEquals("", sp.getString("User_Access_token", null));
    }

    @Test
    public void loginElsewhereSeenOnAnotherScreenClearsTheLoginAndOpensLogin() {
        TestUser user = TestUser.loggedIn();
        ModifyActivity modify = Robolectric.buildActivity(ModifyActivity.class).setup().get();
        TestBackend.call("/v1/main/user-login", "loginMethod", "phone", "phoneNum", user.phone, "password",
                user.password);
        type(modify, R.id.Oldpassword_Edit, user.password);
        type(modify, R.id.Newpassword_Edit, "changed1");
        type(modify, R.id.OKpassword_Edit, "changed1");
        modify.findViewById(R.id.OK_Button).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(modify).getComponent().getClassName());
        assertFalse(JUtils.getSharedPreference().getBoolean("User_Login", true));
        assertEquals("", JUtils.getSharedPreference().getString("User_ID", null));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void profileShowsTheUserOpensItsScreensAndLogsOut() {
        TestUser user = TestUser.loggedIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.iv_user).performClick();
        Intent profile = nextStarted(home);
        assertEquals(PersonActivity.class.getName(), profile.getComponent().getClassName());
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class, profile).setup().get();
        assertEquals(user.name, ((TextView) person.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(user.phone, ((TextView) person.findViewById(R.id.tv_phone)).getText().toString());
        int[] rows = {R.id.tv_coupons, R.id.tv_password, R.id.tv_offline_map};
        Class<?>[] screens = {YHJActivity.class, ModifyActivity.class, DownloadOfflineMapActivity.class};
        for (int i = 0; i < rows.length; i++) {
            person.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(person).getComponent().getClassName());
        }

        person.findViewById(R.id.bt_logout).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(person).getComponent().getClassName());
        assertTrue(person.isFinishing());
        assertTrue(home.isFinishing());
        SharedPreferences sp = JUtils.getSharedPreference();
        assertFalse(sp.getBoolean("User_Login", true));
        for (String key : new String[]{"User_Access_token", "User_ID", "User_Name", "User_Phone", "User_Img"}) {
            assertEquals(key, "", sp.getString(key, null));
        }
    }

    @Test
    public void changedPasswordWorksAtTheNextLogin() {
        TestUser user = TestUser.loggedIn();
        ModifyActivity modify = Robolectric.buildActivity(ModifyActivity.class).setup().get();
        type(modify, R.id.Oldpassword_Edit, user.password);
        type(modify, R.id.Newpassword_Edit, "changed1");
        type(modify, R.id.OKpassword_Edit, "changed2");
        assertEquals("两次密码不同", clickForToast(modify, R.id.OK_Button));
        type(modify, R.id.Oldpassword_Edit, "wrong");
        type(modify, R.id.OKpassword_Edit, "changed1");
        assertEquals("原密码错误", clickForToast(modify, R.id.OK_Button));
        assertFalse(modify.isFinishing());
        type(modify, R.id.Oldpassword_Edit, user.password);
        assertEquals("密码修改成功", clickForToast(modify, R.id.OK_Button));
        assertTrue(modify.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, user.phone);
        type(login, R.id.et_password, user.password);
        assertEquals("手机号或密码错误", clickForToast(login, R.id.bt_login));
        type(login, R.id.et_password, "changed1");
        shadowOf(login).clearNextStartedActivities();
        login.findViewById(R.id.bt_login).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    private static String yhj() {
        return JUtils.getSharedPreference().getString("YHJ", null);
    }
}
