// Stand-in for the Baidu map SDK's RoutePlanSearch: answers each route search with one line from
// its start to its end, and with no plan when both are the same point.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Collections;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener mListener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    private static <L extends RouteLine, R extends RouteResult<L>> R plan(RoutePlanOption<?> option,
                                                                         L line, R result) {
        line.set(option.mFrom, option.mTo);
        boolean nowhere = DistanceUtil.getDistance(option.mFrom.getLocation(), option.mTo.getLocation()) == 0;
        result.mRouteLines = nowhere ? Collections.<L>emptyList() : Collections.singletonList(line);
        return result;
    }

    /**
     * The SDK answers later, from its server; this stub calls the listener before returning, on
     * the caller's thread.
     */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        mListener.onGetDrivingRouteResult(plan(option, new DrivingRouteLine(), new DrivingRouteResult()));
        return true;
    }

    public boolean masstransitSearch(MassTransitRoutePlanOption option) {
        mListener.onGetMassTransitRouteResult(plan(option, new MassTransitRouteLine(), new MassTransitRouteResult()));
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        mListener.onGetWalkingRouteResult(plan(option, new WalkingRouteLine(), new WalkingRouteResult()));
        return true;
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        mListener.onGetBikingRouteResult(plan(option, new BikingRouteLine(), new BikingRouteResult()));
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}
