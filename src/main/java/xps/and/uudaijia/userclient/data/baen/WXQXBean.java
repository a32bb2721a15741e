package xps.and.uudaijia.userclient.data.baen;

/**
 * 微信取消充值的结果: return_code (SUCCESS/FAIL) 和 return_msg，字段同 CodeBean
 */
public class WXQXBean extends CodeBean {
}
