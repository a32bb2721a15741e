package xps.and.uudaijia.userclient.util;

import android.app.Activity;
import android.widget.TextView;

/**
 * The daijia panel's date and time picker: the same dialog as DateTimePickDialogUtil, with the
 * listener type that panel names.
 */
public class DateTimePickDialogUtilDaijia extends DateTimePickDialogUtil {

    public interface OnPickerListener extends DateTimePickDialogUtil.OnPickerListener {
    }

    public DateTimePickDialogUtilDaijia(Activity activity, String initDateTime, TextView inputText, OnPickerListener listener) {
        super(activity, initDateTime, inputText, listener);
    }
}
