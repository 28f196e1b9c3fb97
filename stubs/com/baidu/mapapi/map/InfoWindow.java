// Stand-in for the Baidu map SDK's InfoWindow: a popup picture over a point that may be tapped.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    private final LatLng mPosition;
    final OnInfoWindowClickListener mListener;

    public InfoWindow(BitmapDescriptor bitmapDescriptor, LatLng position, int yOffset,
                      OnInfoWindowClickListener listener) {
        // The picture and y offset are dropped in this stub, while the SDK draws the picture above
        // the point.
        mPosition = position;
        mListener = listener;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
