package com.calmedex.baidumap.overlayutil;

import com.baidu.mapapi.map.BaiduMap;

/**
 * Draws as a RouteOverlay does; the subclass supplies the start marker and the line colour.
 */
public abstract class MassTransitRouteOverlay extends RouteOverlay {
    private boolean mSameCity;

    public MassTransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /** Whether the route stays in one city; the one-line route draws the same either way. */
    public void setSameCity(boolean sameCity) {
        mSameCity = sameCity;
    }
}
