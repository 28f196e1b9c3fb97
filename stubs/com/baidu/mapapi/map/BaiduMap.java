// Stand-in for the Baidu map SDK's BaiduMap, the map itself with no renderer: it keeps the overlays,
// the status, the listeners and the shown info window, and lets the host play the user's finger.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<Overlay> mOverlays = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    private MapStatus mMapStatus = new MapStatus(new LatLng(39.915, 116.404), 12, 0);
    private InfoWindow mInfoWindow;
    private MyLocationData mLocationData;
    private boolean mMyLocationEnabled;
    private boolean mTrafficEnabled;
    private boolean mBaiduHeatMapEnabled;
    private int mMapType = 1;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnMapStatusChangeListener mOnMapStatusChangeListener;
    private OnMapLoadedCallback mOnMapLoadedCallback;
    private OnMapClickListener mOnMapClickListener;
    private OnMapDoubleClickListener mOnMapDoubleClickListener;

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.mMap = this;
        mOverlays.add(overlay);
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> overlays = new ArrayList<>();
        for (OverlayOptions option : options) {
            overlays.add(addOverlay(option));
        }
        return overlays;
    }

    void remove(Overlay overlay) {
        mOverlays.remove(overlay);
        overlay.mMap = null;
    }

    public void clear() {
        for (Overlay overlay : getOverlays()) {
            remove(overlay);
        }
    }

    /** The overlays on the map now, in the order they were added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(mOverlays);
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mMapStatus = update.apply(mMapStatus);
        if (mOnMapStatusChangeListener != null) {
            mOnMapStatusChangeListener.onMapStatusChangeStart(mMapStatus);
            mOnMapStatusChangeListener.onMapStatusChangeStart(mMapStatus,
                    OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
            mOnMapStatusChangeListener.onMapStatusChange(mMapStatus);
            mOnMapStatusChangeListener.onMapStatusChangeFinish(mMapStatus);
        }
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        mInfoWindow = infoWindow;
    }

    public void hideInfoWindow() {
        mInfoWindow = null;
    }

    /** The info window shown now, or null. */
    public InfoWindow getInfoWindow() {
        return mInfoWindow;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        mLocationData = data;
    }

    public MyLocationData getLocationData() {
        return mLocationData;
    }

    public void setTrafficEnabled(boolean enabled) {
        mTrafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return mTrafficEnabled;
    }

    public void setBaiduHeatMapEnabled(boolean enabled) {
        mBaiduHeatMapEnabled = enabled;
    }

    public boolean isBaiduHeatMapEnabled() {
        return mBaiduHeatMapEnabled;
    }

    public void setMapType(int mapType) {
        mMapType = mapType;
    }

    public int getMapType() {
        return mMapType;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mOnMapStatusChangeListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mOnMapLoadedCallback = callback;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setOnMapDoubleClickListener(OnMapDoubleClickListener listener) {
        mOnMapDoubleClickListener = listener;
    }

    /** The host's finger: a tap on a shown marker; true when a listener took it. */
    public boolean tapMarker(Marker marker) {
        return mOverlays.contains(marker) && marker.isVisible() && mOnMarkerClickListener != null
                && mOnMarkerClickListener.onMarkerClick(marker);
    }

    public void tapInfoWindow() {
        if (mInfoWindow != null && mInfoWindow.mListener != null) {
            mInfoWindow.mListener.onInfoWindowClick();
        }
    }

    public void tapMap(LatLng point) {
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(point);
        }
    }

    public void tapMapPoi(MapPoi poi) {
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapPoiClick(poi);
        }
    }

    public void doubleTap(LatLng point) {
        if (mOnMapDoubleClickListener != null) {
            mOnMapDoubleClickListener.onMapDoubleClick(point);
        }
    }

    /** The host: the map has loaded. */
    public void finishLoading() {
        if (mOnMapLoadedCallback != null) {
            mOnMapLoadedCallback.onMapLoaded();
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChangeStart(MapStatus mapStatus, int reason);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapDoubleClickListener {
        void onMapDoubleClick(LatLng point);
    }
}
