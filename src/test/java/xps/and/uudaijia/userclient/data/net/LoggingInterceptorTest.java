/*
 * Runs a version lookup against the test backend twice. With the logged-in user's token, it
 * answers with the version data. After the stored token is replaced by one the backend never
 * issued, the same call fails with HTTP 401.
 */
package xps.and.uudaijia.userclient.data.net;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import retrofit2.adapter.rxjava.HttpException;

import xps.and.uudaijia.userclient.data.baen.GXBean;
import xps.and.uudaijia.userclient.testing.AppTest;
import xps.and.uudaijia.userclient.testing.Calls;
import xps.and.uudaijia.userclient.testing.TestUser;

public class LoggingInterceptorTest extends AppTest {

    @Test
    public void versionCheckKeepsItsQueryAndCarriesTheToken() {
        TestUser.loggedIn();
        GXBean version = Calls.answer(s -> UserNetWorks.getGengXin("2", s));
        assertEquals("SUCCESS", version.getMessage());
        assertEquals("1", version.getData().getVersion());

        // A token the server does not know reaches it too, and gets HTTP 401.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("User_Access_token", "0123456789abcdef").commit();
        // Calls.error fails the test if the call answers instead. The cast expects the failure to
        // reach onError as retrofit's HttpException, which carries the HTTP status.
        HttpException e = (HttpException) Calls.<GXBean>error(s -> UserNetWorks.getGengXin("2", s));
        assertEquals(401, e.code());
    }
}
