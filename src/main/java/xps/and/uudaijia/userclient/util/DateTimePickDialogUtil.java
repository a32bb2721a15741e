/*
 * Builds an AlertDialog around an inflated date picker and 24-hour time picker, both seeded from
 * one Calendar. The confirm handler reads both pickers back into a fresh Calendar, writes the
 * formatted text into the TextView, then calls the listener; the dismiss listener reports every
 * close, including cancel and back as well as after confirm. The listener and TextView are used
 * without null checks.
 */
package xps.and.uudaijia.userclient.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import xps.and.uudaijia.userclient.R;

/**
 * Date and time picker dialog. It opens at initDateTime (epoch seconds; null means now). "确定"
 * writes the picked time into inputText and hands the Calendar to the listener; the listener also
 * hears when the dialog closes.
 */
public class DateTimePickDialogUtil {

    public interface OnPickerListener {
        void onConfirm(Calendar calendar);

        void onDismiss();
    }

    private final Activity activity;
    private final String initDateTime;
    private final TextView inputText;
    private final OnPickerListener listener;

    public DateTimePickDialogUtil(Activity activity, String initDateTime, TextView inputText, OnPickerListener listener) {
        this.activity = activity;
        this.initDateTime = initDateTime;
        this.inputText = inputText;
        this.listener = listener;
    }

    public AlertDialog dateTimePicKDialog() {
        Calendar start = Calendar.getInstance();
        if (!TextUtils.isEmpty(initDateTime)) {
            // Seconds are scaled to milliseconds: "90" becomes 90000. A value that is not a whole
            // number throws NumberFormatException; null or empty keeps the current time.
            start.setTimeInMillis(Long.parseLong(initDateTime) * 1000);
        }
        View view = activity.getLayoutInflater().inflate(R.layout.datetime_picker, null);
        final DatePicker datePicker = view.findViewById(R.id.dp_date);
        final TimePicker timePicker = view.findViewById(R.id.tp_time);
        // DatePicker and Calendar both count months from 0, so the month passes through with no
        // offset; the null means no change listener.
        datePicker.init(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(start.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(start.get(Calendar.MINUTE));
        return new AlertDialog.Builder(activity)
                .setTitle("预约时间")
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        // Starts from now and overwrites every field down to seconds, so the
                        // result falls on a whole minute.
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                        // Without this the milliseconds of the moment of confirming would remain
                        // in the result.
                        picked.set(Calendar.MILLISECOND, 0);
                        // Locale.CHINA fixes the output digits; a pick of 9 hours 5 minutes ends
                        // the text with "09:05".
                        inputText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(picked.getTime()));
                        listener.onConfirm(picked);
                    }
                })
                .setNegativeButton("取消", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        listener.onDismiss();
                    }
                })
                .show();
    }
}
