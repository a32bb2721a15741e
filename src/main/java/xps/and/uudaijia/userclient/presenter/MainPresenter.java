/*
 * Builds a bottom DialogPlus sheet with three WheelView columns: a day wheel with three labels, an
 * hour wheel and a ten-minute wheel. The selection is turned into a Date. The day wheel's listener
 * takes today plus an offset of zero, one or two days and joins it with the hour and minute
 * wheels' current items. It then parses that text and posts an EventBusRequestReserveTime tagged
 * by the caller's from string. getHoursList and getMinutsList produce items in exactly the text
 * shape the parse pattern expects, so the wheels and the pattern must change together.
 */
package xps.and.uudaijia.userclient.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import xps.and.uudaijia.userclient.App;
import xps.and.uudaijia.userclient.EventBusCommond.EventBusRequestReserveTime;
import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.view.MainActivity;
import xps.and.uudaijia.userclient.view.custom.WheelView;

/**
 * Shows the reservation-time picker and posts the chosen time through EventBus.
 */
public class MainPresenter extends BasePresenter<MainActivity> {
    private String TAG = getClass().getSimpleName();
    private App application = null;
    /**
     * Holds the from argument of the latest chooseReserveTime call. The date listener reads this
     * field when it fires, not the argument. Only 代驾 and 拼车 lead to a post, and any other value
     * posts nothing.
     */
    private String REQUEST_RESERVETIME = "代驾";


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        application = App.getInstance();
    }


    public void chooseReserveTime(Activity ac, String from) {
        REQUEST_RESERVETIME = from;
        ViewHolder contentViewHolder =
                new ViewHolder(ac.getLayoutInflater().inflate(R.layout.reserve_time, null));
        ViewHolder headerViewHolder = new ViewHolder(ac.getLayoutInflater().inflate(R.layout.header, null));
        View contentView = contentViewHolder.getInflatedView();
        WheelView wvDate = contentView.findViewById(R.id.wv_date);
        WheelView wvHour = contentView.findViewById(R.id.wv_hour);
        WheelView wvMinute = contentView.findViewById(R.id.wv_minute);
        wvDate.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The day is formatted to yyyy-MM-dd and parsed back with the hour and minute
                // wheels' choice, so 明天, 9时 and 30 give 09:30 tomorrow.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                // Date1 starts as today's date, so an item that matches none of the three labels
                // still yields today.
                Date date = new Date();
                String Date1 = formatter.format(date);
                if (item.equals("今天")) {
                    Date1 = formatter.format(date);
                } else if (item.equals("明天")) {
                    Date1 = formatter.format(getNextDate(date));
                } else if (item.equals("后天")) {
                    Date1 = formatter.format(getTewDate(date));
                }
                // If parsing throws, the stack trace is printed and reserved stays null, and that
                // null Date is what gets posted.
                Date reserved = null;
                try {
                    // 时 is not a pattern letter, so it must appear literally, and H and m accept
                    // one or two digits. The wheels give values from 0时0 to 23时50.
                    reserved = new SimpleDateFormat("yyyy-MM-dd H时m")
                            .parse(Date1 + " " + wvHour.getSeletedItem() + wvMinute.getSeletedItem());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The two branches build the same event and differ only in the FROM_ constant,
                // which is what lets subscribers tell the two booking flows apart.
                if ("代驾".equals(REQUEST_RESERVETIME)) {
                    EventBusRequestReserveTime eventBusRequestReserveTime = new EventBusRequestReserveTime();
                    eventBusRequestReserveTime.setFrom(EventBusRequestReserveTime.FROM_DAIJIA);
                    eventBusRequestReserveTime.setDate(reserved);
                    EventBus.getDefault().post(eventBusRequestReserveTime);

                }else if ("拼车".equals(REQUEST_RESERVETIME)) {
                    EventBusRequestReserveTime eventBusRequestReserveTime = new EventBusRequestReserveTime();
                    eventBusRequestReserveTime.setFrom(EventBusRequestReserveTime.FROM_PINCHE);
                    eventBusRequestReserveTime.setDate(reserved);
                    EventBus.getDefault().post(eventBusRequestReserveTime);
                }
            }
        });
        // These strings must match the labels tested in onSelected exactly, or the day falls back
        // to today.
        wvDate.setItems(Arrays.asList("今天", "明天", "后天"));
        // The hour and minute wheels are read when the date is posted.
        wvHour.setItems(getHoursList());
        wvMinute.setItems(getMinutsList());
        View headerView = headerViewHolder.getInflatedView();
        TextView textHint = headerView.findViewById(R.id.tv_hint);
        textHint.setText("预约时间:");
        View tv_subComfirm = headerView.findViewById(R.id.tv_subComfirm);

        // The dialog is created after the wheels are filled, and the confirm listener is attached
        // only after this so that it can capture the final dialog reference.
        final DialogPlus dialog = DialogPlus.newDialog(ac)
                .setContentHolder(contentViewHolder)
                .setGravity(Gravity.BOTTOM)
                .setHeader(headerView)
                .setInAnimation(R.anim.dialog_in_anim)
                .setOutAnimation(R.anim.dialog_out_anim_bottom)
                .create();
        // the confirm button closes the dialog built above
        tv_subComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming posts the day, hour and minute chosen last, then closes the dialog.
                wvDate.onSeletedCallBack();
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Returns 24 labels, 0时 through 23时, with no zero padding. The H时 part of the parse pattern
     * reads them back as hours 0 to 23.
     */
    ArrayList<String> getHoursList() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            list.add(i + "时");
        }
        return list;
    }


    /**
     * Items carry no suffix and are appended directly after the hour label, so 9时 followed by 30
     * parses as minute 30. A chosen time is therefore always a multiple of ten minutes.
     */
    ArrayList<String> getMinutsList() {
        ArrayList<String> list = new ArrayList<>();
        // Produces six items, 0, 10, 20, 30, 40 and 50.
        for (int i = 0; i <= 50; i = i + 10) {
            list.add(i + "");
        }
        return list;
    }

    /**
     * Adds one day with Calendar.add, which rolls the month and year over, so 31 Dec gives 1 Jan.
     * The time of day is kept, but the caller formats only the date part.
     */
    private static Date getNextDate(Date curDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        calendar.add(Calendar.DATE, 1);
        return calendar.getTime();

    }

    /**
     * Works like getNextDate but goes two days ahead, so 30 Dec gives 1 Jan. It backs the third
     * day label.
     */
    private static Date getTewDate(Date curDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        calendar.add(Calendar.DATE, 2);
        return calendar.getTime();

    }


}
