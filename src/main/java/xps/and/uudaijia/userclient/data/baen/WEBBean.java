/*
 * Response carrying one system text entry: result code, message and a body with a type, a title
 * and content. Only getters exist, so unset fields read as null.
 */
package xps.and.uudaijia.userclient.data.baen;

/**
 * 系统信息 (协议、关于等)
 */
public class WEBBean {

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

        private String type;
        private String title;
        private String content;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returned exactly as received, with no formatting applied.
         */
        public String getContent() {
            return content;
        }
    }
}
