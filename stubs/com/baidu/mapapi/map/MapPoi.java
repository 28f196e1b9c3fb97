// Stand-in for the Baidu map SDK's MapPoi: a place printed on the map itself, which the user may tap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {
    private final String mName;
    private final String mUid;
    private final LatLng mPosition;

    public MapPoi(String name, String uid, LatLng position) {
        mName = name;
        mUid = uid;
        mPosition = position;
    }

    public String getName() {
        return mName;
    }

    public String getUid() {
        return mUid;
    }

    public LatLng getPosition() {
        return mPosition;
    }
}
