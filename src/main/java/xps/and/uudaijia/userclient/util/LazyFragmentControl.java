/*
 * Declares six void, argument-free hooks; nothing in this interface calls them or fixes their
 * order.
 */
package xps.and.uudaijia.userclient.util;

/**
 * Fragment 懒加载的可见性回调
 */
public interface LazyFragmentControl {
    void initPrepare();

    void onFirstUserVisible();

    void onUserVisible();

    void onFirstUserInvisible();

    void onUserInvisible();

    void lazyData();
}
