// Stand-in for the Baidu map SDK's BikingRouteResult.
package com.baidu.mapapi.search.route;

public class BikingRouteResult extends RouteResult<BikingRouteLine> {
}
