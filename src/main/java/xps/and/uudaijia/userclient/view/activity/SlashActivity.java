/*
 * Splash screen that waits 2900 ms, then opens the main screen if the saved "User_Login" flag is
 * true, otherwise the login screen.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.os.Handler;

import com.jude.utils.JUtils;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.util.CommonUtils;
import xps.and.uudaijia.userclient.view.MainActivity;
import xps.and.uudaijia.userclient.view.base.BaseActivity;

public class SlashActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.splashscreen;
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void init() {
        /*延时后按登录状态进入主界面或登录界面*/
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A missing flag reads as false, so a fresh install goes to login.
                boolean login = JUtils.getSharedPreference().getBoolean("User_Login", false);
                if (login) {
                    CommonUtils.AppStartActivity(SlashActivity.this, MainActivity.class);
                    // Finishing keeps the splash screen out of the back stack in both branches.
                    finish();
                } else {
                    CommonUtils.AppStartActivity(SlashActivity.this, LoginActivity.class);
                    finish();
                }
            }
        }, 2900);
    }


}
