/*
 * An abstract RouteOverlay for cycling routes that adds nothing to it.
 */
package com.calmedex.baidumap.overlayutil;

import com.baidu.mapapi.map.BaiduMap;

public abstract class BikingRouteOverlay extends RouteOverlay {
    public BikingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
