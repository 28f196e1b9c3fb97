package com.calmedex.baidumap.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the overlays that its subclass's options make on the map together, takes them off
 * together, and zooms the map to show them; it takes the map's marker taps when set as listener.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
    protected final BaiduMap mBaiduMap;
    protected List<Overlay> mOverlayList = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public abstract List<OverlayOptions> getOverlayOptions();

    public final void addToMap() {
        // Removing the old overlays first means that calling addToMap twice never leaves two sets
        // on the map.
        removeFromMap();
        // Keeps the overlays the map returns, so removeFromMap and zoomToSpan act on exactly this
        // set.
        mOverlayList = mBaiduMap.addOverlays(getOverlayOptions());
    }

    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList = new ArrayList<>();
    }

    /**
     * Works on the overlays of the last addToMap; before that the list is empty and the map does
     * not move.
     */
    public void zoomToSpan() {
        zoomToSpan(mBaiduMap, mOverlayList);
    }

    /**
     * Only Marker overlays set the bounds; for a non-empty list containing no markers, building
     * the bounds may fail.
     */
    public static void zoomToSpan(BaiduMap baiduMap, List<Overlay> overlayList) {

        if (baiduMap != null && overlayList.size() > 0) {

            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for (Overlay overlay : overlayList) {
                // Polylines, polygons and other overlays do not widen the bounds.
                if (overlay instanceof Marker) {
                    builder.include(((Marker) overlay).getPosition());
                }
            }

            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
