/*
 * Response holding a list of notices, each with a title, content and creation time. Only getters
 * are declared, so absent values read as null.
 */
package xps.and.uudaijia.userclient.data.baen;

import java.util.List;

/**
 * 订单通知列表, 新的在前
 */
public class TongZhiBean {

    private String return_code;
    private String return_msg;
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

    public static class ReturnBodyBean {

        private String title;
        private String content;
        /**
         * 秒
         */
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /**
         * A string of seconds, while java.util.Date takes milliseconds: "60" becomes 60000 after
         * parsing and multiplying by 1000.
         */
        public String getCreateTime() {
            return createTime;
        }
    }
}
