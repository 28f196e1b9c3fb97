// Stand-in for the Baidu map SDK's PlanNode: one end of a route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PlanNode {
    private final LatLng mLocation;

    private PlanNode(LatLng location) {
        mLocation = location;
    }

    public static PlanNode withLocation(LatLng location) {
        return new PlanNode(location);
    }

    public LatLng getLocation() {
        return mLocation;
    }

    /** The city of the nearest known place, by its name's hash; 0 when no place is known. */
    public int getCityId() {
        List<PoiInfo> places = PoiInfo.byDistance(mLocation);
        return places.isEmpty() ? 0 : places.get(0).city.hashCode();
    }
}
