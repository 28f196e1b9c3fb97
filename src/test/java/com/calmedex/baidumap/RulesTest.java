/*
 * Tests on Robolectric cover the map view's smaller rules: land colours and icons, labels that
 * depend on zoom, tab switching, suggestion filtering, replacement of nearby results, and the
 * failure paths of locating and navigating. Each test empties the static PoiInfo.PLACES list and
 * builds a fresh host with one RNBaiduMapView. That view gets a marker titled 地块A. The tests then
 * drive the view only through props and numbered commands and check overlays, recorded events and
 * toasts.
 */
package com.calmedex.baidumap;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static com.calmedex.baidumap.JobsTest.LAT;
import static com.calmedex.baidumap.JobsTest.LNG;
import static com.calmedex.baidumap.JobsTest.labels;
import static com.calmedex.baidumap.JobsTest.land;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules and error paths that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private MapHost host;
    private MapView map;

    @Before
    public void setUp() throws Exception {
        // PLACES is static, so places that one test adds would still be there in the next test
        // without this clear.
        PoiInfo.PLACES.clear();
        host = new MapHost();
        map = host.view("RNBaiduMapView");
        host.set(map, "marker", MapHost.point(LAT, LNG, "地块A"));
    }

    /**
     * The stub map calls its status listeners before setMapStatus returns, so the view has already
     * reacted to the new zoom when this helper ends. The target stays as it was because the
     * builder leaves it null.
     */
    private void zoom(float zoom) {
        map.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build()));
    }

    @Test
    public void landTypesColourOutlinesAndIcons() throws Exception {
        // Fills are the land colour at alpha 100. Icons are opaque, and for types 2 to 4 they are
        // darker than the fill. Type n reads index n - 1 of both arrays.
        int[] fills = {Color.argb(100, 255, 215, 31), Color.argb(100, 242, 45, 45),
                Color.argb(100, 255, 151, 39), Color.argb(100, 81, 203, 181)};
        int[] icons = {Color.rgb(255, 215, 31), Color.rgb(200, 30, 30), Color.rgb(214, 110, 0), Color.rgb(30, 120, 105)};
        host.set(map, "activeTab", 1);
        for (int type = 1; type <= 4; type++) {
            // Each pass sets a one-item list, so polygon get(0) holding this type's fill means the
            // previous pass's polygon is expected to be gone.
            host.set(map, "nearbyLands", Collections.singletonList(land(type, type, LAT, LNG, true)));
            assertEquals(fills[type - 1], host.overlays(map, Polygon.class).get(0).getFillColor());
            Bitmap icon = host.marker(map, "地块" + type).getIcon().getBitmap();
            // Samples the pixel at the horizontal centre and two rows from the top of the icon
            // bitmap.
            assertEquals(icons[type - 1], icon.getPixel(icon.getWidth() / 2, 2));
        }
    }

    @Test
    public void labelsShowAtZoomSeventeenAndTabSwitchesClearAndRedrawThem() throws Exception {
        zoom(16);
        host.set(map, "activeTab", 1);
        // The second land, built with false, is expected to get no 地块2 marker and no label,
        // leaving exactly one label.
        host.set(map, "nearbyLands", Arrays.asList(land(1, 1, LAT, LNG, true), land(2, 2, LAT, LNG, false)));
        assertNull(host.marker(map, "地块2"));
        assertEquals(1, labels(map).size());
        // At zoom 16 the label exists but is hidden. It shows at 17 and hides again at 16.5, so 17
        // is the inclusive threshold and fractional zooms below it count as below.
        assertTrue(!labels(map).get(0).isVisible());
        zoom(17);
        assertTrue(labels(map).get(0).isVisible());
        zoom(16.5f);
        assertTrue(!labels(map).get(0).isVisible());

        // Leaving tab 1 removes labels and polygons. Returning at zoom 18 is expected to redraw
        // them with the label already visible, so visibility must follow the current zoom when
        // labels are drawn, not only when the zoom changes.
        host.set(map, "activeTab", 0);
        assertTrue(labels(map).isEmpty() && host.overlays(map, Polygon.class).isEmpty());
        zoom(18);
        host.set(map, "activeTab", 1);
        assertTrue(labels(map).get(0).isVisible());
        assertEquals(1, host.overlays(map, Polygon.class).size());
    }

    @Test
    public void suggestionWithoutAKeyIsDroppedAndTheListsStayAligned() throws Exception {
        // The first place has no name, and 西湖大酒店 is in another city, so only 西湖银泰 should remain.
        // districtlist[0] being 上城区 and not 西湖区 shows the nameless place's district was dropped
        // with it, which keeps the three lists index-aligned.
        PoiInfo.PLACES.add(new PoiInfo(null, "杭州市", "西湖区", new LatLng(LAT, LNG)));
        PoiInfo.PLACES.add(new PoiInfo("西湖银泰", "杭州市", "上城区", new LatLng(LAT, LNG)));
        PoiInfo.PLACES.add(new PoiInfo("西湖大酒店", "宁波市", "海曙区", new LatLng(LAT, LNG)));
        host.set(map, "city", "杭州市");
        host.set(map, "searchwords", "西湖");
        ReadableMap result = host.last("onGetSuggestionResult");
        assertEquals(1, result.getArray("keylist").size());
        assertEquals("上城区", result.getArray("districtlist").getString(0));
        assertEquals(1, result.getArray("citylist").size());
    }

    @Test
    public void nearbySearchFindingNothingClearsTheLastResult() {
        PoiInfo.PLACES.add(new PoiInfo("银行", "杭州市", "西湖区", new LatLng(LAT + 0.001, LNG)));
        PoiInfo.PLACES.add(new PoiInfo("远方银行", "杭州市", "西湖区", new LatLng(LAT + 0.05, LNG)));
        // Command 4 with 银行 must leave two markers, and a second search that finds nothing must
        // leave one. The loop then checks that only circles and markers remain on the map.
        host.command(map, 4, "银行");
        assertEquals(2, host.overlays(map, Marker.class).size());
        host.command(map, 4, "医院");
        assertEquals(1, host.overlays(map, Marker.class).size());
        for (Overlay overlay : map.getMap().getOverlays()) {
            assertTrue(overlay.getOptions() instanceof CircleOptions || overlay instanceof Marker);
        }
    }

    @Test
    public void fixWithoutACityReportsTheFailureMessage() {
        // The address has a province but no city or district. idle(0) lets the posted location
        // scan run, and the reported address is then the fixed failure text.
        host.device(LAT, LNG, "浙江省", null, null);
        host.command(map, 5, 0);
        host.idle(0);
        assertEquals("获取当前位置失败...", host.last("onGetGeolocation").getString("address"));
    }

    @Test
    public void navigationBeforeAnyFixOnlyToasts() {
        // No device fix has been set, so command 3 must only toast and start no activity.
        host.command(map, 3, 1);
        assertEquals("定位失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }
}
