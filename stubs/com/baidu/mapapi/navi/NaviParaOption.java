// Stand-in for the Baidu map SDK's NaviParaOption: the two ends of a navigation.
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

public class NaviParaOption {
    LatLng mStartPoint;
    LatLng mEndPoint;
    String mStartName;
    String mEndName;

    public NaviParaOption startPoint(LatLng point) {
        mStartPoint = point;
        return this;
    }

    public NaviParaOption endPoint(LatLng point) {
        mEndPoint = point;
        return this;
    }

    public NaviParaOption startName(String name) {
        mStartName = name;
        return this;
    }

    public NaviParaOption endName(String name) {
        mEndName = name;
        return this;
    }
}
