/*
 * Declares two String constants whose values equal their own names, for shared lookup.
 */
package xps.and.uudaijia.userclient.EventBusCommond;

/**
 * eventbus 字符串常量
 */

public interface EventBusStringCommond {
    String ON_REQUEST_RESERVETIME="ON_REQUEST_RESERVETIME";

    String ON_GLOBALLAYOUT_CHANGES="ON_GLOBALLAYOUT_CHANGES";


}
