package com.calmedex.baidumap.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the items that lie within CLUSTER_PIXELS of a group's first item at a zoom level; a
 * 256 pixel tile spans 360 / 2^zoom degrees, so groups split as the map zooms in.
 */
public class Clusterer {
    private static final double CLUSTER_PIXELS = 100;

    public static <T extends ClusterItem> List<List<T>> group(List<T> items, float zoom) {
        // 100 px is 100/256 of a tile, so 140.625 degrees / 2^zoom; at zoom 19 that gives about
        // 0.00027°.
        double span = CLUSTER_PIXELS / 256 * 360 / Math.pow(2, zoom);
        List<List<T>> groups = new ArrayList<>();
        for (T item : items) {
            // First fit: an item joins the first group whose first item is close enough, so input
            // order decides the grouping.
            List<T> near = null;
            for (List<T> group : groups) {
                LatLng first = group.get(0).getPosition();
                // This is a square box in degrees around the first item, so members of one group
                // can be up to two spans apart.
                if (Math.abs(first.latitude - item.getPosition().latitude) < span
                        && Math.abs(first.longitude - item.getPosition().longitude) < span) {
                    near = group;
                    break;
                }
            }
            if (near == null) {
                near = new ArrayList<>();
                groups.add(near);
            }
            near.add(item);
        }
        return groups;
    }

    /**
     * group() never yields an empty group; an empty list here would give NaN.
     */
    public static LatLng center(List<? extends ClusterItem> group) {
        double latitude = 0;
        double longitude = 0;
        for (ClusterItem item : group) {
            latitude += item.getPosition().latitude;
            longitude += item.getPosition().longitude;
        }
        return new LatLng(latitude / group.size(), longitude / group.size());
    }
}
