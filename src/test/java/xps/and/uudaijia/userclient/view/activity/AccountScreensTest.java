/*
 * Drives the account screens under Robolectric against a test backend: where the splash leads,
 * opening the main screen, the profile, the password change, and the HTTP 401 that follows a
 * second login of the same account. Each test first stores a login with TestUser.loggedIn. It then
 * opens screens through the Screens helpers and clicks views. Finally it checks which activity was
 * started, which screens are finishing, and what is left in JUtils' shared preferences.
 * Asynchronous results are polled with Wait.until.
 */
package xps.and.uudaijia.userclient.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xps.and.uudaijia.userclient.testing.Screens.clickForToast;
import static xps.and.uudaijia.userclient.testing.Screens.open;
import static xps.and.uudaijia.userclient.testing.Screens.openStarted;
import static xps.and.uudaijia.userclient.testing.Screens.started;
import static xps.and.uudaijia.userclient.testing.Screens.text;
import static xps.and.uudaijia.userclient.testing.Screens.type;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.jude.utils.JUtils;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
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
        SlashActivity splash = open(SlashActivity.class, new Intent());
        // The splash is still up after 2800 ms of main-looper time, and 100 ms later it has
        // started LoginActivity and is finishing. Its delay therefore lies between 2800 and 2900
        // ms, and changing that delay breaks these two checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        started(LoginActivity.class);
        assertTrue(splash.isFinishing());

        // The same 2900 ms with a stored login must lead to MainActivity instead of LoginActivity.
        TestUser.loggedIn();
        open(SlashActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        MainActivity home = openStarted(MainActivity.class);
        // Waiting for the YHJ preference to read "false" lets the main screen's start-up work
        // settle before the assert.
        Wait.until("the coupon popup of the stored login", () -> "false".equals(yhj()));
        assertFalse(home.isFinishing());
    }

    @Test
    public void mainOpensWithTheTokenInItsIntentAlone() {
        TestUser user = TestUser.loggedIn();
        // Blanking the stored token leaves the access_token and userId extras as the only source
        // of the login. The shown publish button proves the screen accepted them.
        JUtils.getSharedPreference().edit().putString("User_Access_token", "").commit();
        MainActivity home = open(MainActivity.class, new Intent().putExtra("access_token", user.token)
                .putExtra("userId", user.id));
        assertFalse(home.isFinishing());
        assertTrue(home.findViewById(R.id.bt_publish_order).isShown());
    }

    @Test
    public void loginElsewhereShowsTheDialogAndItsConfirmationLeadsToLogin() {
        TestUser user = TestUser.loggedIn();
        MainActivity home = open(MainActivity.class, new Intent());
        Wait.until("the coupon popup", () -> "false".equals(yhj()));
        TestBackend.call("/v1/main/user-login", "loginMethod", "phone", "phoneNum", user.phone, "password",
                user.password); // the same account logs in elsewhere: the stored token is taken over

        home.findViewById(R.id.tv_pinche).performClick(); // a call with the stored token
        // The dialog's text is read from a TextView with id edit_text in its own layout, not from
        // an AlertDialog message.
        Wait.until("the logged-in-elsewhere dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的账号在其他地方登录",
                ((TextView) dialog.findViewById(R.id.edit_text)).getText().toString());
        // Confirming must start LoginActivity, finish the main screen and clear the login. The
        // token reads "" against a null default, so the key is overwritten with an empty string,
        // not removed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        started(LoginActivity.class);
        assertTrue(home.isFinishing());
        SharedPreferences sp = JUtils.getSharedPreference();
        assertFalse(sp.getBoolean("User_Login", true));
        assertEquals("", sp.getString("User_Access_token", null));
    }

    @Test
    public void loginElsewhereSeenOnAnotherScreenClearsTheLoginAndOpensLogin() {
        TestUser user = TestUser.loggedIn();
        ModifyActivity modify = open(ModifyActivity.class, new Intent());
        TestBackend.call("/v1/main/user-login", "loginMethod", "phone", "phoneNum", user.phone, "password",
                user.password);
        type(modify, R.id.Oldpassword_Edit, user.password);
        type(modify, R.id.Newpassword_Edit, "changed1");
        type(modify, R.id.OKpassword_Edit, "changed1");
        // On this screen the 401 comes from the password change request. No dialog is shown: the
        // login is cleared, User_ID is set to "", and LoginActivity opens at once.
        modify.findViewById(R.id.OK_Button).performClick();
        started(LoginActivity.class);
        assertFalse(JUtils.getSharedPreference().getBoolean("User_Login", true));
        assertEquals("", JUtils.getSharedPreference().getString("User_ID", null));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void profileShowsTheUserOpensItsScreensAndLogsOut() {
        TestUser user = TestUser.loggedIn();
        MainActivity home = open(MainActivity.class, new Intent());
        home.findViewById(R.id.iv_user).performClick();
        PersonActivity person = openStarted(PersonActivity.class);
        assertEquals(user.name, text(person, R.id.tv_name));
        assertEquals(user.phone, text(person, R.id.tv_phone));
        // rows and screens are parallel: row i must start screens.get(i), so both keep the same
        // order and length.
        int[] rows = {R.id.tv_coupons, R.id.tv_password, R.id.tv_offline_map};
        List<Class<? extends Activity>> screens = List.of(YHJActivity.class, ModifyActivity.class,
                DownloadOfflineMapActivity.class);
        for (int i = 0; i < rows.length; i++) {
            person.findViewById(rows[i]).performClick();
            started(screens.get(i));
        }

        // Logout finishes the profile and the main screen under it. Each of the five user keys is
        // left as "", not removed.
        person.findViewById(R.id.bt_logout).performClick();
        started(LoginActivity.class);
        assertTrue(person.isFinishing());
        assertTrue(home.isFinishing());
        SharedPreferences sp = JUtils.getSharedPreference();
        assertFalse(sp.getBoolean("User_Login", true));
        for (String key : new String[]{"User_Access_token", "User_ID", "User_Name", "User_Phone", "User_Img"}) {
            // The key is the assert message, so a failure names the key that kept a value.
            assertEquals(key, "", sp.getString(key, null));
        }
    }

    @Test
    public void changedPasswordWorksAtTheNextLogin() {
        TestUser user = TestUser.loggedIn();
        MainActivity home = open(MainActivity.class, new Intent());
        // The main screen is opened first so that its finishing can be seen once the change
        // succeeds.
        ModifyActivity modify = open(ModifyActivity.class, new Intent());
        type(modify, R.id.Oldpassword_Edit, user.password);
        type(modify, R.id.Newpassword_Edit, "changed1");
        // The confirmation differs from the new password, so the mismatch message comes first.
        type(modify, R.id.OKpassword_Edit, "changed2");
        assertEquals("两次密码不同", clickForToast(modify, R.id.OK_Button));
        // The confirmation now matches but the old password is wrong. The screen stays open after
        // this failure.
        type(modify, R.id.Oldpassword_Edit, "wrong");
        type(modify, R.id.OKpassword_Edit, "changed1");
        assertEquals("原密码错误", clickForToast(modify, R.id.OK_Button));
        assertFalse(modify.isFinishing());
        type(modify, R.id.Oldpassword_Edit, user.password);
        assertEquals("密码修改成功", clickForToast(modify, R.id.OK_Button));
        assertTrue(modify.isFinishing());
        started(MainActivity.class);
        assertTrue(home.isFinishing()); // the main screen shown so far gives way to the new one

        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.et_phone, user.phone);
        type(login, R.id.et_password, user.password);
        // After the change, the old password is refused and only "changed1" logs in.
        assertEquals("手机号或密码错误", clickForToast(login, R.id.bt_login));
        type(login, R.id.et_password, "changed1");
        // Clears the activities started so far, so started(MainActivity) sees the one from this
        // click and not the one started by the password change.
        shadowOf(login).clearNextStartedActivities();
        login.findViewById(R.id.bt_login).performClick();
        started(MainActivity.class);
    }

    private static String yhj() {
        // Returns null while the main screen has not yet written the key.
        return JUtils.getSharedPreference().getString("YHJ", null);
    }
}
