package xps.and.uudaijia.userclient.data.baen;

/**
 * 意见反馈的结果: return_code (SUCCESS/FAIL) 和 return_msg，字段同 CodeBean
 */
public class FKBean extends CodeBean {
}
