package xps.and.uudaijia.userclient.testing;

import android.preference.PreferenceManager;

import com.google.gson.JsonObject;

import java.util.concurrent.ThreadLocalRandom;

import org.robolectric.RuntimeEnvironment;

/**
 * An account on the backend stand-in, made the way a new user makes one (send a code, register with it), and its
 * login.
 */
public final class TestUser {
    public final String phone;
    public final String password = "secret1";
    public String id;
    public String token;
    public String name;

    private TestUser(String phone) {
        this.phone = phone;
    }

    /** A new registered account, not logged in. */
    public static TestUser registered() {
        TestUser u = new TestUser("13" + (100000000 + ThreadLocalRandom.current().nextInt(900000000)));
        TestBackend.call("/v1/main/user-register-send-smsb54607415f3cms", "phoneNum", u.phone, "codes", "");
        JsonObject r = TestBackend.call("/v1/main/user-register", "code", TestBackend.smsCode(u.phone),
                "phoneNum", u.phone, "password", u.password, "sex", "1");
        if (!r.get("return_code").getAsString().equals("SUCCESS")) throw new IllegalStateException(r.toString());
        return u;
    }

    /**
     * A new account, logged in: its login keys are in the app's default SharedPreferences as the login screen
     * stores them (User_Login, User_Access_token, User_ID, User_Name, User_Phone, User_Img, and YHJ empty, so the
     * main screen shows the coupon popup once).
     */
    public static TestUser loggedIn() {
        TestUser u = registered();
        JsonObject body = TestBackend.call("/v1/main/user-login", "loginMethod", "phone", "phoneNum", u.phone,
                "password", u.password).getAsJsonObject("return_body");
        u.id = body.get("userId").getAsString();
        u.token = body.get("access_token").getAsString();
        u.name = body.get("name").getAsString();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("User_Login", true)
                .putString("User_Access_token", u.token)
                .putString("User_ID", u.id)
                .putString("User_Name", u.name)
                .putString("User_Phone", u.phone)
                .putString("User_Img", body.get("headImg").getAsString())
                .putString("YHJ", "")
                .commit();
        return u;
    }
}
