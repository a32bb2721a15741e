/*
 * Subclasses supply a layout id, find views and wire listeners in init, then fill them in setData,
 * all inside onCreate after Nucleus' own onCreate. The class also owns a single progress dialog
 * that is built lazily and cannot be cancelled; subclasses show and dismiss it, and onDestroy
 * dismisses it so it does not outlive the activity.
 */
package xps.and.uudaijia.userclient.view.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;

import nucleus.presenter.Presenter;
import nucleus.view.NucleusAppCompatActivity;

/**
 * 基类Activity：setContentView(getLayout())，然后 init()，再 setData()。
 */
public abstract class BaseActivity<P extends Presenter> extends NucleusAppCompatActivity<P> {
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only after this call, so init must not run earlier.
        setContentView(getLayout());
        init();
        setData();
    }

    protected abstract int getLayout();

    protected abstract void init();

    protected abstract void setData();

    /**
     * 显示不可取消的等待框；已经显示时不再弹第二个
     */
    public void showDialogNoCancel() {
        // Built once and kept, so repeated calls reuse the same dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("请稍候...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Skips showing while the activity is finishing, when the dialog's window could no longer
        // be attached.
        if (!progressDialog.isShowing() && !isFinishing()) progressDialog.show();
    }

    public void dissmisDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    /**
     * For subclasses that declare Handler.Callback without handling messages themselves.
     */
    public boolean handleMessage(Message msg) {
        // false means the message was not handled, so the Handler falls back to its own
        // handleMessage.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so a dialog that is still showing does not leak the
        // activity's window.
        dissmisDialog();
        super.onDestroy();
    }
}
