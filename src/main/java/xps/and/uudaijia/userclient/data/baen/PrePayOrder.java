/*
 * Response of a recharge pre-order: a result code and message plus a body carrying an order number
 * and a signed payload. Only getters exist, so unset fields read as null.
 */
package xps.and.uudaijia.userclient.data.baen;

/**
 * 微信充值预下单
 */
public class PrePayOrder {

    private String return_code;
    private String return_msg;
    private ReturnBodyBean return_body;

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    /**
     * Null when the response has no body.
     */
    public ReturnBodyBean getReturn_body() {
        return return_body;
    }

    public static class ReturnBodyBean {

        /**
         * 取消充值 (getweQX) 时传的单号
         */
        private String orderSn;
        /**
         * 和 QRCode 的 sign 格式相同
         */
        private String sign;

        public String getOrderSn() {
            return orderSn;
        }

        public String getSign() {
            return sign;
        }
    }
}
