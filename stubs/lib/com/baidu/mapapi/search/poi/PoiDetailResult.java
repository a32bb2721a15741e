package com.baidu.mapapi.search.poi;

/** Stand-in for the Baidu search SDK's place detail result; the search stand-in never sends one. */
public class PoiDetailResult {
}
