// Stand-in for the Baidu map SDK's PoiInfo: a place. PLACES holds the places that the search
// stand-ins answer from, which the host hands in.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiInfo {
    public static final List<PoiInfo> PLACES = new ArrayList<>();

    /** Null for a place that is a whole district. */
    public String name;
    public String city;
    public String district;
    public LatLng location;

    public PoiInfo(String name, String city, String district, LatLng location) {
        this.name = name;
        this.city = city;
        this.district = district;
        this.location = location;
    }

    /** The known places, nearest to the point first. */
    public static List<PoiInfo> byDistance(LatLng point) {
        List<PoiInfo> places = new ArrayList<>(PLACES);
        places.sort(Comparator.comparingDouble(place -> DistanceUtil.getDistance(point, place.location)));
        return places;
    }
}
