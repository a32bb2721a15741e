/*
 * Shows the saved name and phone from shared preferences and routes five views to onClick: back,
 * three screens opened with CommonUtils.AppStartActivity, and logout. Logout clears the login
 * through App, posts an AppCommond asking MainActivity to close, then starts LoginActivity and
 * finishes itself.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.jude.utils.JUtils;

import org.greenrobot.eventbus.EventBus;

import xps.and.uudaijia.userclient.App;
import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.util.AppCommond;
import xps.and.uudaijia.userclient.util.CommonUtils;
import xps.and.uudaijia.userclient.view.MainActivity;
import xps.and.uudaijia.userclient.view.base.BaseActivity;

/**
 * 个人中心：姓名、手机号，我的优惠劵、修改密码、离线地图，退出登录。
 */
public class PersonActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayout() {
        return R.layout.activity_person;
    }

    @Override
    protected void init() {
        // Each id here gets this activity as its listener; the cases in onClick must match this
        // list.
        int[] clickable = {R.id.actionbar_iv_back, R.id.tv_coupons, R.id.tv_password, R.id.tv_offline_map,
                R.id.bt_logout};
        for (int id : clickable) findViewById(id).setOnClickListener(this);
    }

    @Override
    protected void setData() {
        // Read only once, in onCreate. Values that change while this screen is open, or on a child
        // screen, do not show until the screen is recreated.
        SharedPreferences sp = JUtils.getSharedPreference();
        ((TextView) findViewById(R.id.tv_name)).setText(sp.getString("User_Name", ""));
        ((TextView) findViewById(R.id.tv_phone)).setText(sp.getString("User_Phone", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
            case R.id.tv_coupons:
                CommonUtils.AppStartActivity(this, YHJActivity.class);
                break;
            case R.id.tv_password:
                CommonUtils.AppStartActivity(this, ModifyActivity.class);
                break;
            case R.id.tv_offline_map:
                CommonUtils.AppStartActivity(this, DownloadOfflineMapActivity.class);
                break;
            case R.id.bt_logout:
                logout();
                break;
        }
    }

    /** 退出登录：与 MainActivity.showCustomize 一样清除登录信息，关闭主界面，回到登录界面 */
    void logout() {
        // Cleared before LoginActivity is started below.
        App.getInstance().clearLogin();
        // The receiving activity matches this by simple class name in its subscriber, as
        // LoginActivity.onEvent does.
        EventBus.getDefault().post(new AppCommond.Builder().setOpration(AppCommond.CLOSE_ACTIVITY)
                .setRequestcloseAcname(MainActivity.class.getSimpleName()).build());
        startActivity(new Intent(this, LoginActivity.class));
        // This screen finishes as well, so going back from the login screen does not reopen it.
        finish();
    }
}
