/*
 * Response holding one page of capital-flow entries. return_code and return_msg give the outcome,
 * and return_body is the list CapitalAdapterDaijia binds.
 */
package xps.and.uudaijia.userclient.data.baen;

import java.util.List;

/**
 * 资金流水列表, 新的在前
 */
public class CapitalListRes {

    private String return_code;
    private String return_msg;
    /**
     * Can be null when the response has no body; the adapter's setRes and appendData both skip a
     * null list.
     */
    private List<ReturnBodyBean> return_body;

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public List<ReturnBodyBean> getReturn_body() {
        return return_body;
    }

    /**
     * Every field is a String as received; CapitalAdapterDaijia formats createTime and chooses the
     * colour from type.
     */
    public static class ReturnBodyBean {

        /**
         * 带符号, 支出为负
         */
        private String money;
        /**
         * 1 支出, 2 收入
         */
        private String type;
        private String remark;
        /**
         * 秒
         */
        private String createTime;
        /**
         * 变动后的余额
         */
        private String balance;

        public String getMoney() {
            return money;
        }

        public String getType() {
            return type;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getBalance() {
            return balance;
        }
    }
}
