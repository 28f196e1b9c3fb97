// Stand-in for the Baidu map SDK's SuggestionSearch: suggests the known places in the city whose
// name holds the keyword; a place that is a whole district matches by its district, with no key.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private OnGetSuggestionResultListener mListener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        mListener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<>();
        for (PoiInfo place : PoiInfo.PLACES) {
            String label = place.name != null ? place.name : place.district;
            if (option.mCity.equals(place.city) && label.contains(option.mKeyword)) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = place.name;
                info.city = place.city;
                info.district = place.district;
                info.pt = place.location;
                suggestions.add(info);
            }
        }
        // The listener hears the suggestions before this returns, unlike the SDK, which answers
        // later.
        mListener.onGetSuggestionResult(new SuggestionResult(suggestions));
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}
