/*
 * Unlike most responses here, return_body is a flat string rather than a nested object; all three
 * fields are read only through getters.
 */
package xps.and.uudaijia.userclient.data.baen;

/**
 * 下单结果: return_body 是新订单的 id
 */
public class VehicleBean {

    private String return_code;
    private String return_msg;
    private String return_body;

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public String getReturn_body() {
        return return_body;
    }
}
