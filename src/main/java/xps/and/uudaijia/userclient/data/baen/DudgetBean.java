package xps.and.uudaijia.userclient.data.baen;

/**
 * 包时代驾预估价格，字段同 ReservationBean
 */
public class DudgetBean extends ReservationBean {
}
