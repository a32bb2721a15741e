/*
 * Response holding a coupon list: result code, message and entries with id, amount, name, type and
 * last valid day. Both levels override toString, so the whole response can be logged as one
 * string; the outer one delegates to the list and through it to each entry.
 */
package xps.and.uudaijia.userclient.data.baen;

import java.util.List;

/**
 * 优惠券列表
 */
public class YHJBean {

    private String return_code;
    private String return_msg;
    private List<ReturnBodyBean> return_body;

    @Override
    public String toString() {
        return "YHJBean{" +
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

    /**
     * Null, not empty, when the response carries no list.
     */
    public List<ReturnBodyBean> getReturn_body() {
        return return_body;
    }

    public static class ReturnBodyBean {

        private String couponId;
        /**
         * The amount is a string; parse it before adding it to or subtracting it from a fare.
         */
        private String couponMoney;
        private String couponName;
        /**
         * 1 代驾, 2 快车
         */
        private String type;
        /**
         * 有效期的最后一天 (yyyy-MM-dd)
         */
        private String endTime;

        @Override
        public String toString() {
            return "ReturnBodyBean{" +
                    "couponId='" + couponId + '\'' +
                    ", couponMoney='" + couponMoney + '\'' +
                    ", couponName='" + couponName + '\'' +
                    ", type='" + type + '\'' +
                    ", endTime='" + endTime + '\'' +
                    '}';
        }

        public String getCouponId() {
            return couponId;
        }

        public String getCouponMoney() {
            return couponMoney;
        }

        public String getCouponName() {
            return couponName;
        }

        /**
         * Kept as text; comparing it with today needs parsing with the same pattern.
         */
        public String getEndTime() {
            return endTime;
        }
    }
}
