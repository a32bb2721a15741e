/*
 * Holds the reply for one order's fee breakdown: a return code, a message and a body of amounts.
 * The amounts are ints except realTotalMoney, which is text, so mixing them needs parsing first.
 * The outer toString leaves out the body, while the body's own toString lists every field.
 */
package xps.and.uudaijia.userclient.data.baen;

public class OrderDetail {

    private String return_code;
    private String return_msg;
    private ReturnBodyBean return_body;

    @Override
    public String toString() {
        // The body is not printed here; log getReturn_body() separately to see the amounts.
        return "OrderDetail{" +
                "return_code='" + return_code + '\'' +
                ", return_msg='" + return_msg + '\'' +
                '}';
    }

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public ReturnBodyBean getReturn_body() {
        return return_body;
    }

    public void setReturn_body(ReturnBodyBean return_body) {
        this.return_body = return_body;
    }

    /**
     * Fee body; every field is private with plain pass-through getters and setters that accept any
     * value, including negatives.
     */
    public static class ReturnBodyBean {

        /**
         * Whole-number amounts; an unset field reads as 0, so zero cannot be told apart from
         * missing.
         */
        private int startingPrice;
        private int mileageFee;
        private int waitMoney;
        private int addMoney;
        private String addRemark;
        private int totalMoney;
        /**
         * Held as text, unlike the int amounts above, so a caller must parse it before any
         * arithmetic.
         */
        private String realTotalMoney;

        @Override
        public String toString() {
            // Prints every field in declaration order; the two text fields are quoted and the ints
            // are not.
            return "ReturnBodyBean{" +
                    "startingPrice=" + startingPrice +
                    ", mileageFee=" + mileageFee +
                    ", waitMoney=" + waitMoney +
                    ", addMoney=" + addMoney +
                    ", addRemark='" + addRemark + '\'' +
                    ", totalMoney=" + totalMoney +
                    ", realTotalMoney='" + realTotalMoney + '\'' +
                    '}';
        }

        public int getStartingPrice() {
            return startingPrice;
        }

        public void setStartingPrice(int startingPrice) {
            this.startingPrice = startingPrice;
        }

        public int getMileageFee() {
            return mileageFee;
        }

        public void setMileageFee(int mileageFee) {
            this.mileageFee = mileageFee;
        }

        public int getWaitMoney() {
            return waitMoney;
        }

        public void setWaitMoney(int waitMoney) {
            this.waitMoney = waitMoney;
        }

        public int getAddMoney() {
            return addMoney;
        }

        public void setAddMoney(int addMoney) {
            this.addMoney = addMoney;
        }

        public String getAddRemark() {
            return addRemark;
        }

        public void setAddRemark(String addRemark) {
            this.addRemark = addRemark;
        }

        public int getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(int totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getRealTotalMoney() {
            return realTotalMoney;
        }

        public void setRealTotalMoney(String realTotalMoney) {
            this.realTotalMoney = realTotalMoney;
        }
    }
}
