// Stand-in for the Baidu map SDK's Polygon: the overlay a PolygonOptions makes.
package com.baidu.mapapi.map;

public class Polygon extends Overlay {
    private final PolygonOptions mPolygonOptions;

    Polygon(PolygonOptions options) {
        super(options);
        mPolygonOptions = options;
    }

    public int getFillColor() {
        return mPolygonOptions.mFillColor;
    }
}
