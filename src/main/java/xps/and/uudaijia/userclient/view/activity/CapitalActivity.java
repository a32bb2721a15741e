/*
 * Hosts CapitalFragment in R.id.container and makes the action bar's back icon finish the screen.
 * The fragment is placed in init, which BaseActivity runs right after setContentView, so the
 * container already exists; setData has nothing to load.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.view.View;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.util.CommonUtils;
import xps.and.uudaijia.userclient.view.base.BaseActivity;
import xps.and.uudaijia.userclient.view.fragment.CapitalFragment;

/**
 * 账单明细（订单列表的 tv_billling 打开）：账户资金流水 CapitalFragment
 */
public class CapitalActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_capital;
    }

    @Override
    protected void init() {
        findViewById(R.id.actionbar_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs on every onCreate, including recreation, so each time a new CapitalFragment is
        // created and handed to replaceFragment.
        CommonUtils.replaceFragment(R.id.container, new CapitalFragment(), getSupportFragmentManager());
    }

    @Override
    protected void setData() {

    }
}
