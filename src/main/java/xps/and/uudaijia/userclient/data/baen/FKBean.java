package xps.and.uudaijia.userclient.data.baen;

/**
 * 意见反馈的结果: return_code (SUCCESS/FAIL) 和 return_msg
 */
public class FKBean {

    private String return_code;
    private String return_msg;

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }
}
