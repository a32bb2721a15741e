package xps.and.uudaijia.userclient.data.baen;

/**
 * 短信、密码和资料接口的结果: return_code (SUCCESS/FAIL) 和 return_msg，字段同 CodeBean
 */
public class SmsResponce extends CodeBean {
}
