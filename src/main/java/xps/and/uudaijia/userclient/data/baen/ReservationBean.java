/*
 * Response of a fare estimate: result code, message and a body with a price, a markup flag and a
 * rate. PinCheYGBean extends this class and so shares its shape.
 */
package xps.and.uudaijia.userclient.data.baen;

/**
 * 代驾预估价格
 */
public class ReservationBean {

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
         * "1" 时已按 fareIncreaseRate 倍加价, "0" 时没有加价
         */
        private String isFareIncrease;
        /**
         * Price and rate arrive as strings, so callers must parse them before any arithmetic.
         */
        private String price;
        private String fareIncreaseRate;

        public String getIsFareIncrease() {
            return isFareIncrease;
        }

        public String getPrice() {
            return price;
        }

        public String getFareIncreaseRate() {
            return fareIncreaseRate;
        }
    }
}
