package com.baidu.mapapi.map.offline;

/** Stand-in for a city the Baidu offline map offers. */
public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
}
