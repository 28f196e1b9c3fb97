// Stand-in for the Baidu map SDK's PoiSearch: answers a nearby search with the known places whose
// name holds the keyword within the radius, not found when there are none.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener mListener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        List<PoiInfo> places = option.mSortType == PoiSortType.distance_from_near_to_far
                ? PoiInfo.byDistance(option.mLocation) : PoiInfo.PLACES;
        for (PoiInfo place : places) {
            if (place.name != null && place.name.contains(option.mKeyword)
                    && DistanceUtil.getDistance(option.mLocation, place.location) <= option.mRadius) {
                found.add(place);
            }
        }
        // The listener hears the result before this returns, unlike the SDK, which answers later.
        mListener.onGetPoiResult(new PoiResult(found));
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}
