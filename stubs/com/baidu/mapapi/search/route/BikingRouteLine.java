// Stand-in for the Baidu map SDK's BikingRouteLine.
package com.baidu.mapapi.search.route;

public class BikingRouteLine extends RouteLine {
}
