package xps.and.uudaijia.userclient.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A picker view. PincheInfoPanelFragment only declares a field of this type; nothing shows or
 * calls it.
 */
public class PickerScrollView extends View {

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
