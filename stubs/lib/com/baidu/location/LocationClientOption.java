package com.baidu.location;

/** Stand-in for the Baidu location SDK's request options. */
public class LocationClientOption {
    boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
