package xps.and.uudaijia.userclient.data.baen;

/**
 * 短信、密码和资料接口的结果: return_code (SUCCESS/FAIL) 和 return_msg
 */
public class SmsResponce {

    private String return_code;
    private String return_msg;

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }
}
