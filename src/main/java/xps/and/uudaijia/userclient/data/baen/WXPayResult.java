/*
 * Carries a single integer error code from a payment result, fixed at construction.
 */
package xps.and.uudaijia.userclient.data.baen;

/**
 * 微信支付返回结果
 */

public class WXPayResult {
    int errCode=0;
    public WXPayResult(int error){
        this.errCode=error;
    }

    public int getErrCode() {
        return errCode;
    }
}
