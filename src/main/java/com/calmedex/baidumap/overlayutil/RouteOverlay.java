/*
 * Holds one RouteLine and turns it into two overlays: a marker at its starting node and a
 * two-point polyline to its terminal. The subclass supplies the icon and the colour. setData has
 * to come before addToMap, because getOverlayOptions dereferences the stored line.
 */
package com.calmedex.baidumap.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.RouteLine;

import java.util.Arrays;
import java.util.List;

/**
 * Draws a planned route: its start with the start marker, and its line from start to end in the
 * line colour; both are the subclass's.
 */
public abstract class RouteOverlay extends OverlayManager {
    private RouteLine mRouteLine;

    public RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(RouteLine routeLine) {
        mRouteLine = routeLine;
    }

    public abstract BitmapDescriptor getStartMarker();

    public abstract int getLineColor();

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        LatLng start = mRouteLine.getStarting().getLocation();
        LatLng end = mRouteLine.getTerminal().getLocation();
        // Only the start and terminal locations are used, so the drawn line is straight whatever
        // steps the route has.
        return Arrays.asList(new MarkerOptions().position(start).icon(getStartMarker()),
                new PolylineOptions().points(Arrays.asList(start, end)).color(getLineColor()));
    }

    /**
     * Returns false so taps on the start marker pass on to other handlers.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
