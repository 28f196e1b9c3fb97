// Stand-in for the Baidu map SDK's WalkingRouteLine.
package com.baidu.mapapi.search.route;

public class WalkingRouteLine extends RouteLine {
}
