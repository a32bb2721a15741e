/*
 * One-method callback receiving a coordinate pair as two plain doubles.
 */
package xps.and.uudaijia.userclient.util;

/**
 * 起点选好后回调：纬度，经度
 */
public interface JingtouBack {
    void getShuzhiBack(double lat, double lng);
}
