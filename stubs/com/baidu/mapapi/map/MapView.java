// Stand-in for the Baidu map SDK's MapView: a view that holds a BaiduMap and draws nothing; as the
// SDK does, it refuses to be made before SDKInitializer.initialize, and its map is emptied when destroyed.
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mapapi.SDKInitializer;

public class MapView extends ViewGroup {
    private static String sCustomMapStylePath;
    private final BaiduMap mMap = new BaiduMap();

    public MapView(Context context) {
        super(context);
        if (SDKInitializer.getContext() == null) {
            throw new IllegalStateException("SDKInitializer.initialize must be called before a MapView is made");
        }
    }

    public static void setCustomMapStylePath(String path) {
        sCustomMapStylePath = path;
    }

    public static String getCustomMapStylePath() {
        return sCustomMapStylePath;
    }

    public BaiduMap getMap() {
        return mMap;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    // The stand-in has no renderer: these change nothing that it draws.
    public void setMapCustomEnable(boolean enable) {
    }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** A destroyed map holds nothing. */
    public void onDestroy() {
        mMap.clear();
    }
}
