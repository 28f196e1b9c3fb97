package com.calmedex.baidumap.clusterutil.clustering;

import android.os.Bundle;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * A thing on a cluster map: where it is, how its own marker looks, and what that marker carries.
 */
public interface ClusterItem {
    LatLng getPosition();

    BitmapDescriptor getBitmapDescriptor();

    String getTitle();

    /**
     * The bundle set on the item's marker; for lands it holds the "landid" the popup reads.
     */
    Bundle getExtraInfo();
}
