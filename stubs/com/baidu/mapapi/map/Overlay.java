// Stand-in for the Baidu map SDK's Overlay: a thing drawn on the map, made from its options.
package com.baidu.mapapi.map;

public class Overlay {
    private final OverlayOptions mOptions;
    BaiduMap mMap;
    private boolean mVisible = true;

    Overlay(OverlayOptions options) {
        mOptions = options;
    }

    /** The options this overlay was made from. */
    public OverlayOptions getOptions() {
        return mOptions;
    }

    public void remove() {
        if (mMap != null) {
            mMap.remove(this);
        }
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public boolean isVisible() {
        return mVisible;
    }
}
