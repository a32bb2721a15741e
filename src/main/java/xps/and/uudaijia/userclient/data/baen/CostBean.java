/*
 * Fee breakdown of one order: the start price, mileage and waiting fees, an extra charge with its
 * remark, and the total before and after the coupon. Every amount is kept as a String exactly as
 * received.
 */
package xps.and.uudaijia.userclient.data.baen;

/**
 * 订单费用详情 (和 OrderDetail 同一个接口, 金额这里都是 String)
 */
public class CostBean {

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

        private String startingPrice;
        private String mileageFee;
        private String waitMoney;
        /**
         * An extra charge that comes with addRemark; the order list treats an empty addRemark as a
         * fee the driver has not yet confirmed.
         */
        private String addMoney;
        private String addRemark;
        /**
         * totalMoney 是各项之和, realTotalMoney 是减去优惠券后实付的金额
         */
        private String totalMoney;
        private String realTotalMoney;

        public String getStartingPrice() {
            return startingPrice;
        }

        public String getMileageFee() {
            return mileageFee;
        }

        public String getWaitMoney() {
            return waitMoney;
        }

        public String getAddMoney() {
            return addMoney;
        }

        public String getAddRemark() {
            return addRemark;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getRealTotalMoney() {
            return realTotalMoney;
        }
    }
}
