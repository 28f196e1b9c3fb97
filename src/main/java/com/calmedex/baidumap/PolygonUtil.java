/*
 * Builds filled polygon overlays for land parcels from JavaScript point lists. polygonOptions
 * converts the points and picks a translucent fill by land type; addPolygon adds the result to the
 * given MapView's map and returns the overlay, or null when there were no points.
 */
package com.calmedex.baidumap;

import android.graphics.Color;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.List;

public class PolygonUtil {
    public static Polygon addPolygon(MapView mapView, ReadableMap options) {

        ReadableArray pointOptions = options.getArray("points");
        int type = options.getInt("type");

        PolygonOptions polygonOption = polygonOptions(pointOptions, type);
        if (polygonOption == null) {
            return null;
        }
        //在地图上添加多边形Option，用于显示
        return (Polygon) mapView.getMap().addOverlay(polygonOption);
    }

    /**
     * The outline of the points, filled by land type; null when the point list is empty.
     */
    public static PolygonOptions polygonOptions(ReadableArray pointOptions, int type) {
        int pointcounts = pointOptions.size();
        if (pointcounts < 1) {
            return null;
        }

        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < pointcounts; i++) {
            ReadableMap pointopt = pointOptions.getMap(i);
            // Coordinates arrive as strings and are parsed, so "31.2" becomes 31.2; a non-numeric
            // string makes Double.valueOf throw NumberFormatException.
            double latitude = Double.valueOf(pointopt.getString("latitude"));
            double longitude = Double.valueOf(pointopt.getString("longitude"));
            LatLng latLng = new LatLng(latitude, longitude);
            // Index i always equals the current list size, so this appends the points in input
            // order.
            points.add(i, latLng);
        }
        //设置多边形的边框颜色和填充色，默认为其他
        int fillColor = Color.argb(100, 81, 203, 181);
        // All fills use alpha 100 of 255, about 39% opaque; types 1 to 3 replace the teal default,
        // and every other type keeps it.
        if (type == 1) {
            //住宅
            fillColor = Color.argb(100, 255, 215, 31);
        } else if (type == 2) {
            //商铺
            fillColor = Color.argb(100, 242, 45, 45);
        } else if (type == 3) {
            //商住
            fillColor = Color.argb(100, 255, 151, 39);
        }
        return new PolygonOptions()
                .points(points)
                .fillColor(fillColor)
                .stroke(new Stroke(1, Color.argb(160, 51, 133, 109)));
    }

}
