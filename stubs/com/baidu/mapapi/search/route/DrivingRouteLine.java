// Stand-in for the Baidu map SDK's DrivingRouteLine.
package com.baidu.mapapi.search.route;

public class DrivingRouteLine extends RouteLine {
}
