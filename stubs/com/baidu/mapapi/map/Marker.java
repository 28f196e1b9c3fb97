// Stand-in for the Baidu map SDK's Marker: the overlay a MarkerOptions makes.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final MarkerOptions mMarkerOptions;

    Marker(MarkerOptions options) {
        super(options);
        mMarkerOptions = options;
    }

    public LatLng getPosition() {
        return mMarkerOptions.mPosition;
    }

    public String getTitle() {
        return mMarkerOptions.mTitle;
    }

    public Bundle getExtraInfo() {
        return mMarkerOptions.mExtraInfo;
    }

    public BitmapDescriptor getIcon() {
        return mMarkerOptions.mIcon;
    }
}
