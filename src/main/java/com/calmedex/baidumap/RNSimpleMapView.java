package com.calmedex.baidumap;

/**
 * The plain map view: an RNBaiduMapView under its own name, whose center feeds
 * RNSimpleMapViewManager.getDistance.
 */
public class RNSimpleMapView extends RNBaiduMapView {
    @Override
    public String getName() {
        // Its own name lets JS use it apart from RNBaiduMapView.
        return "RNSimpleMapView";
    }
}
