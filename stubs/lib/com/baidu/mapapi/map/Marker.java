package com.baidu.mapapi.map;

/** Stand-in for a marker on the Baidu map: its title, which tests read to see what the map shows. */
public final class Marker {
    private final String title;

    Marker(MarkerOptions options) {
        title = options.title;
    }

    public String getTitle() {
        return title;
    }
}
