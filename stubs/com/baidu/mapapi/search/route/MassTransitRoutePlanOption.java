// Stand-in for the Baidu map SDK's MassTransitRoutePlanOption.
package com.baidu.mapapi.search.route;

public class MassTransitRoutePlanOption extends RoutePlanOption<MassTransitRoutePlanOption> {
}
