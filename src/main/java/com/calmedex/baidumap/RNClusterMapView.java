/*
 * Supplies a Baidu MapView to React Native that shows lands grouped by distance. Setting the lands
 * prop turns each entry into a LandClusterItem, stores the list in the view's tag and redraws.
 * Each finished pan or zoom redraws again from that tag. A redraw clears the map, groups the lands
 * with Clusterer at the current zoom, and adds an item marker for a lone land or a count marker
 * for a group.
 */
package com.calmedex.baidumap;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.calmedex.baidumap.clusterutil.clustering.Clusterer;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.ArrayList;
import java.util.List;

/**
 * Map view whose "lands" prop shows lands (lat, lng, type, title, id) by their type icon; lands
 * close together at the current zoom share one marker with their count, split again as the map
 * zooms in. Each view keeps its lands in its tag.
 */
public class RNClusterMapView extends ViewGroupManager<MapView> {
    @Override
    public String getName() {
        return "RNClusterMapView";
    }

    @Override
    public MapView createViewInstance(ThemedReactContext context) {
        final MapView mapView = new MapView(context);
        // Only the finish callback acts, so lands regroup once a pan or zoom has ended, not on
        // every frame of it.
        mapView.getMap().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                showLands(mapView);
            }
        });
        return mapView;
    }

    @ReactProp(name = "lands")
    public void setLands(MapView mapView, ReadableArray options) {
        List<LandClusterItem> lands = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            lands.add(new LandClusterItem(options.getMap(i), mapView.getContext()));
        }
        // The tag is this view's only store of lands; showLands casts it back, so nothing else may
        // be put there.
        mapView.setTag(lands);
        showLands(mapView);
    }

    @SuppressWarnings("unchecked")
    private void showLands(MapView mapView) {
        BaiduMap map = mapView.getMap();
        // clear removes every overlay on this map, so nothing else drawn here survives a redraw;
        // before lands are first set, the map is just left empty.
        map.clear();
        if (mapView.getTag() == null) {
            return;
        }
        List<LandClusterItem> lands = (List<LandClusterItem>) mapView.getTag();
        for (List<LandClusterItem> group : Clusterer.group(lands, map.getMapStatus().zoom)) {
            // At zoom 19 the span is about 0.000268 degrees, so lands 0.001 apart get their own
            // markers; at zoom 12 it is about 0.0343 and they share one count marker.
            map.addOverlay(group.size() == 1 ? MarkerUtil.itemMarker(group.get(0)) : countMarker(mapView, group));
        }
    }

    private MarkerOptions countMarker(MapView mapView, List<LandClusterItem> group) {
        View marker = LayoutInflater.from(mapView.getContext()).inflate(R.layout.custom_marker, null);
        TextView count = marker.findViewById(R.id.marker_id);
        count.setBackgroundResource(R.mipmap.icon_cluster);
        count.setText(String.valueOf(group.size()));
        // The count marker has no title or extra info, so taps cannot tell which lands it holds.
        return new MarkerOptions().position(Clusterer.center(group)).icon(BitmapDescriptorFactory.fromView(marker));
    }
}
