/*
 * Callback whose single method hands two strings, total and usedYHJ, to the implementer.
 */
package xps.and.uudaijia.userclient.util;

public interface YHJBack {
    void getYHJBack(String total,String usedYHJ);
}
