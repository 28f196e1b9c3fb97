/*
 * An abstract RouteOverlay for walking routes that adds nothing of its own.
 */
package com.calmedex.baidumap.overlayutil;

import com.baidu.mapapi.map.BaiduMap;

public abstract class WalkingRouteOverlay extends RouteOverlay {
    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
