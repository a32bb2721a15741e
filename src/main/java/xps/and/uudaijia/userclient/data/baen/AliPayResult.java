package xps.and.uudaijia.userclient.data.baen;

/**
 * 支付宝支付返回结果 (EventBus)
 */
public class AliPayResult {
    String resultStatus;

    /**
     * resultStatus is the one PayTask.payV2 returns; "9000" means paid.
     */
    public AliPayResult(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public boolean isSuccess() {
        return "9000".equals(resultStatus);
    }
}
