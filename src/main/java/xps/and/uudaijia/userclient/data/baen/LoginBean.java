/*
 * Login response: return_body carries the access token, the user ID, name and avatar, and the
 * phone number. An empty phone marks a WeChat user who has not yet bound a number. Both toString
 * methods print every field, and the nested body prints itself inside the outer one.
 */
package xps.and.uudaijia.userclient.data.baen;

/**
 * 登录结果
 */
public class LoginBean {

    private String return_code;
    private String return_msg;
    private ReturnBodyBean return_body;

    @Override
    public String toString() {
        return "LoginBean{" +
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
         * App.clearLogin resets the stored "User_Access_token" preference on logout, and exitApp
         * treats an empty stored value as already logged out.
         */
        private String access_token;
        private String userId;
        private String name;
        private String headImg;
        /**
         * 为空说明微信用户还没有绑定手机号
         */
        private String userPhone;

        @Override
        public String toString() {
            return "ReturnBodyBean{" +
                    "access_token='" + access_token + '\'' +
                    ", userId='" + userId + '\'' +
                    ", name='" + name + '\'' +
                    ", headImg='" + headImg + '\'' +
                    ", userPhone='" + userPhone + '\'' +
                    '}';
        }

        public String getAccess_token() {
            return access_token;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getUserPhone() {
            return userPhone;
        }
    }
}
