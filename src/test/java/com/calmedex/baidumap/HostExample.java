/*
 * Drives the library in a Robolectric run the way a host app would: it creates one view of each
 * map kind through MapHost, sets props, taps markers and sends commands. Each JavaScript call
 * prints its third argument. The steps mirror JobsTest, so each printed line is an event that test
 * checks.
 */
package com.calmedex.baidumap;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static com.calmedex.baidumap.JobsTest.land;

/**
 * The start: plays a React Native app that uses the library, and prints each event that reaches
 * JavaScript. Run apart from the tests with: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        // Adds to the static place list that the suggestion and nearby searches below return;
        // nothing here clears it.
        PoiInfo.PLACES.add(new PoiInfo("求是小学", "杭州市", "西湖区", new LatLng(30.2751, 120.1551)));
        PoiInfo.PLACES.add(new PoiInfo("文三路小学", "杭州市", "西湖区", new LatLng(30.2771, 120.1561)));
        MapHost host = new MapHost();
        host.react.setJavaScript((proxy, method, args) -> {
            System.out.println("JS <- " + args[2]);
            return null;
        });
        MapView map = host.view("RNBaiduMapView");
        MapView simple = host.view("RNSimpleMapView");
        MapView cluster = host.view("RNClusterMapView");

        host.set(map, "center", MapHost.point(30.2741, 120.1551, null));
        host.set(map, "marker", MapHost.point(30.2741, 120.1551, "地块A"));
        host.set(map, "polygon", JobsTest.polygon(1));
        host.set(map, "peitao", Collections.singletonList(MapHost.point(30.2741, 120.1601, "学校")));
        host.set(map, "activeTab", 1);
        host.set(map, "nearbyLands", Arrays.asList(land(11, 1, 30.2761, 120.1551, true),
                land(12, 2, 30.2721, 120.1571, true)));
        host.set(map, "city", "杭州市");
        host.set(map, "searchwords", "小学");
        map.getMap().tapMarker(host.marker(map, "地块11"));
        map.getMap().tapInfoWindow();

        // As in JobsTest.fix, a device location, then command 5 and idle(0), give the map a
        // location fix that the route and navigation steps below start from.
        host.device(30.2641, 120.1551, "浙江省", "杭州市", "西湖区");
        host.command(map, 5, 0);
        host.idle(0);
        host.set(map, "activeTab", 0);
        host.set(map, "routeType", 1);
        map.getMap().tapMarker(host.marker(map, "学校"));
        map.getMap().tapInfoWindow();
        host.command(map, 4, "小学");
        // With no app for baidumap URIs installed, this navigation only shows a toast, which is
        // printed next.
        host.command(map, 3, 1);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        // Module 2 is RNSimpleMapViewManager in the registration order JobsTest asserts; it
        // measures from this center, so a point 0.01 degrees north answers about 1113 m.
        host.set(simple, "center", MapHost.point(30.2741, 120.1551, null));
        ((ReactContextBaseJavaModule) host.modules.get(2)).invoke("getDistance",
                Arguments.makeNativeMap(MapHost.point(30.2841, 120.1551, null)),
                (Callback) answer -> System.out.println("getDistance -> " + answer[0] + " m"));
        // Lands 21 and 22 lie 0.0005 degrees apart and share a count marker below about zoom 18.1;
        // land 23 stays apart above about zoom 9.9, since both its gaps must fall under the span.
        host.set(cluster, "lands", Arrays.asList(land(21, 1, 30.27, 120.15, false),
                land(22, 3, 30.2705, 120.15, false), land(23, 2, 30.4, 120.3, false)));
        System.out.println("cluster markers: " + cluster.getMap().getOverlays().size());
        // Dropping the view stops its location scans and sensor listener, as JobsTest checks.
        host.manager("RNBaiduMapView").onDropViewInstance(map);
    }
}
