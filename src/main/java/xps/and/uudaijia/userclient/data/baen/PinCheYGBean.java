package xps.and.uudaijia.userclient.data.baen;

/**
 * 快车/拼车预估价格，字段同 ReservationBean
 */
public class PinCheYGBean extends ReservationBean {
}
