/*
 * Response telling whether an unfinished order exists: result code, message and a body with a flag
 * and an order id, all read only through getters.
 */
package xps.and.uudaijia.userclient.data.baen;

/**
 * 是否有未完成的订单
 */
public class SelectBean {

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

    public static class ReturnBodyBean {

        /**
         * "1" 时 orderId 是未完成的订单, "0" 时没有
         */
        private String isHave;
        private String orderId;

        /**
         * A string, so compare it with equals("1"), not ==.
         */
        public String getIsHave() {
            return isHave;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
