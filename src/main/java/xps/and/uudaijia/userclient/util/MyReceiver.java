/*
 * A BroadcastReceiver that forwards three string extras to a single Message callback set through
 * setMessage.
 */
package xps.and.uudaijia.userclient.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收选中的优惠劵（String extras getCouponId, getCouponMoney, getCouponIdPD）并交给 Message
 */
public class MyReceiver extends BroadcastReceiver {
    private Message message;

    public void setMessage(Message message) {
        this.message = message;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts arriving before setMessage are dropped; missing extras reach the callback as
        // null.
        if (message != null) {
            message.getMsg(intent.getStringExtra("getCouponId"), intent.getStringExtra("getCouponMoney"),
                    intent.getStringExtra("getCouponIdPD"));
        }
    }

    /**
     * Implementations get the extras as raw strings and must parse any amount themselves.
     */
    public interface Message {
        void getMsg(String getCouponId, String getCouponMoney, String getCouponIdPD);
    }
}
