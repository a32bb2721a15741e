package com.baidu.mapapi.map.offline;

/** Stand-in for the Baidu offline map's download state of one city: status and progress in percent. */
public class MKOLUpdateElement {
    public static final int DOWNLOADING = 1;
    public static final int FINISHED = 4;

    public int cityID;
    public String cityName;
    public int ratio;
    public int status;
}
