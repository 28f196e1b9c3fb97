// Stand-in for the Baidu map SDK's MassTransitRouteResult: the transit lines and the route's ends.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.Collections;
import java.util.List;

public class MassTransitRouteResult extends RouteResult<MassTransitRouteLine> {
    public PlanNode getOrigin() {
        return mRouteLines.get(0).getStarting();
    }

    public PlanNode getDestination() {
        return mRouteLines.get(0).getTerminal();
    }

    /** The places an ambiguous end could mean; the stand-in finds no end ambiguous. */
    public List<PoiInfo> getSuggestAddrInfo() {
        return Collections.emptyList();
    }
}
