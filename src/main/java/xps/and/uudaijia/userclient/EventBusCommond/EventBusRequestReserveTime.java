/*
 * Event that carries a chosen reservation date together with a tag naming the panel that asked for
 * it. The tag is FROM_DAIJIA or FROM_PINCHE, so a subscriber can ignore dates meant for the other
 * panel.
 */
package xps.and.uudaijia.userclient.EventBusCommond;

import java.util.Date;

/**
 * eventbus 预约时间：from 是哪个面板要的时间，date 是选中的日期
 */
public class EventBusRequestReserveTime {
    public static final String FROM_DAIJIA = "FROM_DAIJIA";
    public static final String FROM_PINCHE = "FROM_PINCHE";

    private String from;
    private Date date;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
