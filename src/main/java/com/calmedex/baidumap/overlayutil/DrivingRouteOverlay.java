/*
 * An abstract RouteOverlay for driving routes; subclasses still supply icon and colour.
 */
package com.calmedex.baidumap.overlayutil;

import com.baidu.mapapi.map.BaiduMap;

public abstract class DrivingRouteOverlay extends RouteOverlay {
    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
