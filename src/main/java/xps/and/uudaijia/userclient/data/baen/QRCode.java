/*
 * Response of a payment pre-order: result code, message and a body holding one sign string. Both
 * toString methods print the full nesting, inner body included.
 */
package xps.and.uudaijia.userclient.data.baen;

/**
 * 微信支付预下单
 */
public class QRCode {

    private String return_code;
    private String return_msg;
    private ReturnBodyBean return_body;

    /**
     * The body is printed through its own toString, so a null body prints as null rather than
     * throwing.
     */
    @Override
    public String toString() {
        return "QRCode{" +
                "return_code='" + return_code + '\'' +
                ", return_msg='" + return_msg + '\'' +
                ", return_body=" + return_body +
                '}';
    }

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public ReturnBodyBean getReturn_body() {
        return return_body;
    }

    public static class ReturnBodyBean {

        /**
         * WXParmas 读的 JSON 对象: appid, partnerid, prepayid, noncestr, timestamp, sign
         */
        private String sign;

        @Override
        public String toString() {
            return "ReturnBodyBean{" +
                    "sign='" + sign + '\'' +
                    '}';
        }

        public String getSign() {
            return sign;
        }
    }
}
