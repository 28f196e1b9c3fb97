// Stand-in for the Baidu map SDK's Polygon: the overlay a PolygonOptions makes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polygon extends Overlay {
    private final PolygonOptions mPolygonOptions;

    Polygon(PolygonOptions options) {
        super(options);
        mPolygonOptions = options;
    }

    public List<LatLng> getPoints() {
        return mPolygonOptions.mPoints;
    }

    public int getFillColor() {
        return mPolygonOptions.mFillColor;
    }
}
