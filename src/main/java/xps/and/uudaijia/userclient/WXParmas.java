package xps.and.uudaijia.userclient;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付参数：the six fields PayReq takes, from the "sign" the backend's pre-order returns (a JSON object with
 * appid, partnerid, prepayid, noncestr, timestamp and sign).
 */
public class WXParmas {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;

    public WXParmas(String s) {
        try {
            JSONObject o = new JSONObject(s);
            appid = o.getString("appid");
            partnerid = o.getString("partnerid");
            prepayid = o.getString("prepayid");
            noncestr = o.getString("noncestr");
            timestamp = o.getString("timestamp");
            sign = o.getString("sign");
        } catch (JSONException e) {
            Log.e("WXParmas", "bad pay parameters: " + s, e);
        }
    }
}
