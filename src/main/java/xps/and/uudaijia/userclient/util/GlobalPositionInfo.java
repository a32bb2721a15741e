/*
 * The single field is public and mutable; readers must null-check it.
 */
package xps.and.uudaijia.userclient.util;

import com.baidu.location.BDLocation;

/**
 * 全局位置信息：最近一次定位结果（带地址和城市），还没有定位时为 null
 */
public class GlobalPositionInfo {
    public BDLocation bdLocation;
}
