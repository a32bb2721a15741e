/*
 * Standalone screen that shows a SliderControlView from its layout and pops a toast when the
 * slider reports completion.
 */
package xps.and.uudaijia.userclient.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.jude.utils.JUtils;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.view.custom.SliderControlView;

public class TestAc extends AppCompatActivity {

    SliderControlView sliderControlView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testlayout);

        sliderControlView = findViewById(R.id.sliderControlView);

        // The listener's onCompleted is the slider's only callback, and it shows the "完成" toast.
        sliderControlView.setSwitchListener(new SliderControlView.SwitchListener() {
            @Override
            public void onCompleted() {
                JUtils.Toast("完成");
            }
        });

    }

}
