package com.calmedex.baidumap;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.calmedex.baidumap.clusterutil.clustering.ClusterItem;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

/**
 * Builds the map markers of the subject, the facilities and the nearby lands from JS option maps.
 */
public class MarkerUtil {
    /**
     * Adds the subject marker from latitude, longitude and title.
     */
    public static Marker addMarker(MapView mapView, ReadableMap option) {
        // MarkerOptions make a Marker overlay, which is why the cast holds.
        return (Marker) mapView.getMap().addOverlay(titledMarker(option, R.drawable.icon_marker));
    }

    /**
     * One facility marker, from the same keys as the subject marker.
     */
    public static OverlayOptions addPeitao(MapView mapView, ReadableMap option) {
        // Returns options only, and the caller adds them; addMarker instead puts its marker on the
        // map itself.
        return titledMarker(option, R.drawable.icon_peitao);
    }

    private static MarkerOptions titledMarker(ReadableMap option, int icon) {
        // The subject and facility markers read the keys "latitude" and "longitude"; lands read
        // "lat" and "lng".
        LatLng position = new LatLng(option.getDouble("latitude"), option.getDouble("longitude"));
        return new MarkerOptions().position(position).title(option.getString("title"))
                .icon(BitmapDescriptorFactory.fromResource(icon));
    }

    /**
     * A land marker from lat, lng, type, title and id, carrying the landid its popup reads.
     */
    public static OverlayOptions addNearbyLands(MapView mapView, ReadableMap option) {
        // The view gives only its context; the land's own fields come from the option map.
        return itemMarker(new LandClusterItem(option, mapView.getContext()));
    }

    /**
     * The cluster map uses this too, so a lone land looks the same there, landid included.
     */
    public static MarkerOptions itemMarker(ClusterItem item) {
        return new MarkerOptions().position(item.getPosition()).icon(item.getBitmapDescriptor())
                .title(item.getTitle()).extraInfo(item.getExtraInfo());
    }

    /**
     * The land's title as a text label at its position.
     */
    public static OverlayOptions addNearbyInfos(MapView mapView, ReadableMap option) {
        // The label sits at the same lat and lng as the land's marker.
        return new TextOptions().text(option.getString("title"))
                .position(new LatLng(option.getDouble("lat"), option.getDouble("lng")));
    }

    /**
     * One land outline, filled by land type as the land polygon is.
     */
    public static OverlayOptions addNearbyLandPolygons(MapView mapView, ReadableArray points, int type) {
        return PolygonUtil.polygonOptions(points, type);
    }
}
