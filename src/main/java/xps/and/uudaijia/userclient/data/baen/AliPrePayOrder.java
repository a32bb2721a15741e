/*
 * Response of the Alipay pre-order request: return_code and return_msg give the outcome, and
 * return_body holds the order string for the Alipay SDK.
 */
package xps.and.uudaijia.userclient.data.baen;

/**
 * 支付宝预下单
 */
public class AliPrePayOrder {

    private String return_code;
    private String return_msg;
    private ReturnBodyBean return_body;

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public ReturnBodyBean getReturn_body() {
        return return_body;
    }

    /**
     * May be null when the request fails, so check return_code before reading orderString.
     */
    public static class ReturnBodyBean {

        /**
         * 交给支付宝 SDK 的订单串
         */
        private String orderString;

        public String getOrderString() {
            return orderString;
        }
    }
}
