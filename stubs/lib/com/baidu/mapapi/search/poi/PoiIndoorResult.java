package com.baidu.mapapi.search.poi;

/** Stand-in for the Baidu search SDK's indoor place result; the search stand-in never sends one. */
public class PoiIndoorResult {
}
