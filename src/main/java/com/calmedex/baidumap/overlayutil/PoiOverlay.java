/*
 * Draws one marker per POI of a search result with a shared POI icon and turns taps on those
 * markers into onPoiClick calls. setData must come before addToMap, because getOverlayOptions
 * reads the stored result.
 */
package com.calmedex.baidumap.overlayutil;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.calmedex.baidumap.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A marker for each POI of a search result; a tap on one calls onPoiClick with its index.
 */
public class PoiOverlay extends OverlayManager {
    private PoiResult mPoiResult;

    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(PoiResult poiResult) {
        mPoiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return mPoiResult;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        List<PoiInfo> pois = mPoiResult.getAllPoi();
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_poi);
        for (int i = 0; i < pois.size(); i++) {
            // Each marker carries its place in the result list under index, which onMarkerClick
            // reads back; the third POI gets index 2.
            Bundle index = new Bundle();
            index.putInt("index", i);
            options.add(new MarkerOptions().position(pois.get(i).location).extraInfo(index).icon(icon));
        }
        return options;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A marker this overlay did not add returns false before its extra info is read, leaving
        // the tap to other handlers.
        return mOverlayList.contains(marker) && onPoiClick(marker.getExtraInfo().getInt("index"));
    }

    /**
     * Subclasses override this to act on a tap; the default false leaves the tap unconsumed.
     */
    public boolean onPoiClick(int index) {
        return false;
    }
}
