/*
 * Lets the user change the password: three fields collect the old password, the new one and its
 * confirmation. The confirm button sends them to UserNetWorks.UpdatePassword once the last two
 * match. The Subscriber reacts to the server's return code. On SUCCESS it opens MainActivity,
 * stores the new password in shared preferences, posts a CLOSE_ACTIVITY command naming
 * MainActivity on the EventBus, and finishes. On FAIL it only shows the server's message, and
 * network errors show a generic toast.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.data.baen.SmsResponce;
import xps.and.uudaijia.userclient.data.net.UserNetWorks;
import xps.and.uudaijia.userclient.util.AppCommond;
import xps.and.uudaijia.userclient.view.MainActivity;
import xps.and.uudaijia.userclient.view.base.BaseActivity;

public class ModifyActivity extends BaseActivity {

    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.Oldpassword_Edit)
    EditText OldpasswordEdit;
    @BindView(R.id.Newpassword_Edit)
    EditText NewpasswordEdit;
    @BindView(R.id.OKpassword_Edit)
    EditText OKpasswordEdit;
    @BindView(R.id.OK_Button)
    Button OKButton;
    @Override
    protected int getLayout() {
        return R.layout.activity_modify;
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void init() {
        // Fills the @BindView fields and click bindings; onViewClicked and UpdatePassword read
        // those fields, so this must run first.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.actionbar_iv_back, R.id.OK_Button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
            case R.id.OK_Button:
                // The texts are compared exactly, so two empty fields count as equal and still
                // trigger the request.
                if(NewpasswordEdit.getText().toString().equals(OKpasswordEdit.getText().toString())){
                    UpdatePassword();
                }else {
                    JUtils.Toast("两次密码不同");
                }
                break;
        }
    }

    void UpdatePassword(){
        // Sends the confirmation field's text as the new password; the caller has already checked
        // that it equals the new-password field.
        UserNetWorks.UpdatePassword(OldpasswordEdit.getText().toString(),OKpasswordEdit.getText().toString(), new Subscriber<SmsResponce>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                JUtils.Toast(getString(R.string.network_connect_error));
            }

            @Override
            public void onNext(SmsResponce smsResponce) {
                // A return code other than SUCCESS or FAIL matches neither branch, and nothing is
                // shown.
                if (smsResponce.getReturn_code().equals("SUCCESS")) {
                    Intent intent = new Intent(ModifyActivity.this, MainActivity.class);
                    startActivity(intent);
                    JUtils.Toast(smsResponce.getReturn_msg());
                    SharedPreferences sp = JUtils. getSharedPreference();
                    SharedPreferences.Editor spEd = sp.edit();
                    // The stored value is read from the field when the response arrives, not when
                    // the request was sent.
                    spEd.putString("password",OKpasswordEdit.getText().toString());
                    // commit writes synchronously, so the password is saved before finish runs.
                    spEd.commit();
                    EventBus.getDefault().post(new AppCommond.Builder().setOpration(AppCommond.CLOSE_ACTIVITY)
                            .setRequestcloseAcname(MainActivity.class.getSimpleName()).build());
                    finish();
                }else if (smsResponce.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(smsResponce.getReturn_msg());
                }

            }
        });
    }
}
