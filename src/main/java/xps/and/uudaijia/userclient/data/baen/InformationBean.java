/*
 * User profile response: the ID, name, sex, phone, avatar and balance, all as Strings inside
 * return_body.
 */
package xps.and.uudaijia.userclient.data.baen;

/**
 * 用户信息
 */
public class InformationBean {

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

        private String userId;
        private String name;
        private String sex;
        private String userPhone;
        private String headImg;
        /**
         * Balance as received, with no number parsing in this bean.
         */
        private String balance;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getBalance() {
            return balance;
        }
    }
}
