/*
 * Checks each job of the library by driving it through MapHost as a React Native app would. Every
 * test gets a fresh host, a new RNBaiduMapView carrying the subject marker at LAT, LNG, and a
 * place list reset to three schools. land, corner and polygon build the prop maps the views read.
 * fix gives the map a device location. labels and routeLines pick overlays out by their options
 * type. Expectations read host.events in arrival order, mostly through host.last, which gives null
 * when no event of that type came.
 */
package com.calmedex.baidumap;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test a job of the library, each run through BaiduMapPackage as a React Native app runs it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Base point for every position here; others are small degree offsets, and LAT + 0.001 is
     * about 111 m north.
     */
    static final double LAT = 30.2741;
    static final double LNG = 120.1551;
    private MapHost host;
    private MapView map;

    @Before
    public void setUp() throws Exception {
        // PoiInfo.PLACES is static, so it is emptied first, or entries from earlier runs such as
        // HostExample's would change the counts.
        PoiInfo.PLACES.clear();
        // Suggestions keep this insertion order, while the nearby search is expected to list the
        // place 0.001 north before the one 0.003 north; the third, 0.2 degrees away in another
        // district, stays out of the nearby search.
        PoiInfo.PLACES.add(new PoiInfo("文三路小学", "杭州市", "西湖区", new LatLng(LAT + 0.003, LNG)));
        PoiInfo.PLACES.add(new PoiInfo("求是小学", "杭州市", "西湖区", new LatLng(LAT + 0.001, LNG)));
        PoiInfo.PLACES.add(new PoiInfo("远方小学", "杭州市", "余杭区", new LatLng(LAT + 0.2, LNG)));
        host = new MapHost();
        map = host.view("RNBaiduMapView");
        host.set(map, "marker", MapHost.point(LAT, LNG, "地块A"));
    }

    /**
     * Builds one land entry as the nearbyLands and lands props take it: id, type, a title of 地块
     * followed by the id (地块7 for id 7, which tests then find its marker by), and lat/lng.
     * withPolygon adds polygons, a list holding one triangle with legs 0.001 degrees north and
     * east.
     */
    static Map<String, Object> land(int id, int type, double lat, double lng, boolean withPolygon) {
        Map<String, Object> land = new HashMap<>();
        land.put("id", id);
        land.put("type", type);
        land.put("title", "地块" + id);
        land.put("lat", lat);
        land.put("lng", lng);
        if (withPolygon) {
            land.put("polygons", Collections.singletonList(Arrays.asList(corner(lat, lng), corner(lat + 0.001, lng),
                    corner(lat, lng + 0.001))));
        }
        return land;
    }

    static Map<String, Object> corner(double lat, double lng) {
        Map<String, Object> corner = new HashMap<>();
        corner.put("latitude", String.valueOf(lat));
        corner.put("longitude", String.valueOf(lng));
        return corner;
    }

    /**
     * The subject outline, a triangle at the base point whose type picks its fill colour.
     */
    static Map<String, Object> polygon(int type) {
        Map<String, Object> polygon = new HashMap<>();
        polygon.put("type", type);
        polygon.put("points", Arrays.asList(corner(LAT, LNG), corner(LAT + 0.001, LNG), corner(LAT, LNG + 0.001)));
        return polygon;
    }

    /**
     * Places the device 0.01 degrees (about 1.1 km) south of LAT, sends command 5 with 0 and runs
     * due work with idle(0); tests then expect an onGetGeolocation event and map location data at
     * that point.
     */
    void fix() {
        host.device(LAT - 0.01, LNG, "浙江省", "杭州市", "西湖区");
        host.command(map, 5, 0);
        host.idle(0);
    }

    /**
     * Modules are listed before view managers, and the last three names are the view kinds, so
     * host.modules holds three entries and index 2 is RNSimpleMapViewManager, the one the distance
     * tests invoke.
     */
    @Test
    public void registerGivesModulesAndViewManagersAndInitialisesTheSdk() {
        List<String> names = new ArrayList<>();
        for (NativeModule module : host.modules) {
            names.add(module.getName());
        }
        for (ViewManager manager : host.managers) {
            names.add(manager.getName());
        }
        assertEquals(Arrays.asList("BaiduMapModule", "GeolocationModule", "RNSimpleMapViewManager",
                "RNClusterMapView", "RNSimpleMapView", "RNBaiduMapView"), names);
        assertEquals(host.app, SDKInitializer.getContext());
    }

    /**
     * Clearing the private static mOut by reflection makes creating the next view copy the style
     * asset again, so the file checks below see a fresh copy.
     */
    @Test
    public void mapViewCopiesTheStyleTurnsTheCompassOffAndDropStopsLocation() throws Exception {
        MapView first = map;
        File style = new File(host.app.getFilesDir(), "custom_config_calmedex.json");
        java.lang.reflect.Field copied = CustomStyleUtil.class.getDeclaredField("mOut");
        copied.setAccessible(true);
        copied.set(null, null);
        map = host.view("RNBaiduMapView");
        byte[] asset = new byte[(int) style.length()];
        host.app.getAssets().open("custom_config_calmedex.json").read(asset);
        assertTrue(style.length() > 0);
        assertEquals(new String(asset, "UTF-8"), new String(Files.readAllBytes(style.toPath()), "UTF-8"));
        assertEquals(style.getAbsolutePath(), MapView.getCustomMapStylePath());
        assertFalse(map.getMap().getUiSettings().isCompassEnabled());

        host.set(map, "marker", MapHost.point(LAT, LNG, "地块A"));
        fix();
        ViewManager manager = host.manager("RNBaiduMapView");
        // Dropping the first view removes its marker but not the second view's, so cleanup is per
        // view.
        manager.onDropViewInstance(first);
        assertNull(host.marker(first, "地块A"));
        assertNotNull(host.marker(map, "地块A"));
        int fixes = host.events.size();
        // One more event per 1000 ms of idle shows a scan every second while a view lives; after
        // the drop, 3000 ms bring none.
        host.idle(1000);
        assertEquals(fixes + 1, host.events.size());
        fixes = host.events.size();
        manager.onDropViewInstance(map);
        host.idle(3000);
        assertEquals(fixes, host.events.size());
    }

    @Test
    public void displayPropsReachTheMap() throws Exception {
        host.set(map, "trafficEnabled", true);
        host.set(map, "baiduHeatMapEnabled", true);
        host.set(map, "mapType", 2);
        host.set(map, "zoom", 15);
        // center also sets SimpleMapModule.mMapCenter, the point getDistance measures from.
        host.set(map, "center", MapHost.point(LAT, LNG, null));
        BaiduMap baiduMap = map.getMap();
        assertTrue(baiduMap.isTrafficEnabled() && baiduMap.isBaiduHeatMapEnabled());
        assertEquals(2, baiduMap.getMapType());
        assertEquals(15f, baiduMap.getMapStatus().zoom, 0);
        assertEquals(LAT, baiduMap.getMapStatus().target.latitude, 0);
        assertEquals(LNG, SimpleMapModule.mMapCenter.longitude, 0);
    }

    @Test
    public void subjectMarkerAndPolygonReplaced() throws Exception {
        Marker marker = host.marker(map, "地块A");
        assertEquals(LAT, marker.getPosition().latitude, 0);
        // Setting polygon twice leaves one outline, so a new value replaces the old; type 2 fills
        // with the colour asserted below.
        host.set(map, "polygon", polygon(1));
        host.set(map, "polygon", polygon(2));
        List<Polygon> polygons = host.overlays(map, Polygon.class);
        assertEquals(1, polygons.size());
        assertEquals(android.graphics.Color.argb(100, 242, 45, 45), polygons.get(0).getFillColor());
    }

    @Test
    public void facilitiesDrawOnTabZeroAndRedrawAfterATabSwitch() throws Exception {
        host.set(map, "peitao", Arrays.asList(MapHost.point(LAT, LNG + 0.002, "学校"),
                MapHost.point(LAT, LNG + 0.004, "医院")));
        assertNotNull(host.marker(map, "学校"));
        assertNotNull(host.marker(map, "医院"));
        // Tab 1 hides facility markers, and tab 0 draws them again from the last peitao value
        // without it being set anew.
        host.set(map, "activeTab", 1);
        assertNull(host.marker(map, "学校"));
        host.set(map, "activeTab", 0);
        assertNotNull(host.marker(map, "医院"));
    }

    @Test
    public void nearbyLandsAskForBoundsThenDrawMarkersLabelsAndOutlines() throws Exception {
        // Switching to tab 1 asks JavaScript for land within bounds around the subject marker:
        // northwest latitude LAT + 0.0069, southeast longitude LNG + 0.008395.
        host.set(map, "activeTab", 1);
        ReadableMap bounds = host.last("onGetMapLandBounds");
        assertEquals(LAT + 0.0069, bounds.getDouble("northwestlat"), 1e-9);
        assertEquals(LNG + 0.008395, bounds.getDouble("southeastlng"), 1e-9);

        // Each land gives a marker whose extra info holds landid, an outline from its polygons and
        // a text label, hence two of each for two lands.
        host.set(map, "nearbyLands", Arrays.asList(land(7, 1, LAT + 0.002, LNG, true), land(8, 2, LAT - 0.002, LNG, true)));
        assertEquals(7, host.marker(map, "地块7").getExtraInfo().getInt("landid"));
        assertNotNull(host.marker(map, "地块8"));
        assertEquals(2, host.overlays(map, Polygon.class).size());
        assertEquals(2, labels(map).size());
    }

    static List<Overlay> labels(MapView map) {
        List<Overlay> labels = new ArrayList<>();
        for (Overlay overlay : map.getMap().getOverlays()) {
            if (overlay.getOptions() instanceof TextOptions) {
                labels.add(overlay);
            }
        }
        return labels;
    }

    @Test
    public void suggestionsListThePlacesInTheCity() throws Exception {
        // The city is set first; searchwords then brings the suggestion event, listing all three
        // places in PLACES order, the one in another district included.
        host.set(map, "city", "杭州市");
        host.set(map, "searchwords", "小学");
        ReadableMap result = host.last("onGetSuggestionResult");
        assertEquals(3, result.getArray("keylist").size());
        assertEquals("求是小学", result.getArray("keylist").getString(1));
        assertEquals("余杭区", result.getArray("districtlist").getString(2));
    }

    @Test
    public void nearbySearchShowsPoisInACircleAndATapShowsThePopup() {
        // Command 4 with a keyword runs a nearby search: two schools fall inside the 1000 m
        // circle, the nearer first, and their markers are the only ones without a title.
        host.command(map, 4, "小学");
        List<Marker> pois = new ArrayList<>();
        for (Marker marker : host.overlays(map, Marker.class)) {
            if (marker.getTitle() == null) {
                pois.add(marker);
            }
        }
        assertEquals(2, pois.size());
        assertEquals(LAT + 0.001, pois.get(0).getPosition().latitude, 1e-9);
        CircleOptions circle = (CircleOptions) map.getMap().getOverlays().stream()
                .filter(o -> o.getOptions() instanceof CircleOptions).findFirst().get().getOptions();
        assertEquals(1000, circle.getRadius());
        // A tap on a POI marker is consumed and opens the info window at that POI, here the one
        // 0.003 north.
        assertTrue(map.getMap().tapMarker(pois.get(1)));
        assertEquals(LAT + 0.003, map.getMap().getInfoWindow().getPosition().latitude, 1e-9);

        // A fresh host has no subject marker and no fix, and there the same command draws nothing,
        // not even the circle.
        MapHost fresh = new MapHost();
        MapView bare = fresh.view("RNBaiduMapView");
        fresh.command(bare, 4, "小学");
        assertTrue(bare.getMap().getOverlays().isEmpty());
    }

    @Test
    public void locationSendsTheAddressEveryScanAndTheSensorTurnsTheDot() {
        SensorManager sensors = (SensorManager) host.app.getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        fix();
        // The address joins province, city, district and a street part; the location data sits at
        // the fix, 0.01 south of LAT.
        assertEquals("浙江省杭州市西湖区文三路90号", host.last("onGetGeolocation").getString("address"));
        assertEquals(LAT - 0.01, map.getMap().getLocationData().latitude, 1e-9);
        int fixes = host.events.size();
        host.idle(1000);
        assertEquals(fixes + 1, host.events.size());

        // A reading of 123.9 degrees sets direction to 123, so the fraction is dropped rather than
        // rounded.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[]{123.9f, 0, 0}).build());
        assertEquals(123f, map.getMap().getLocationData().direction, 0);
        host.manager("RNBaiduMapView").onDropViewInstance(map);
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void markerPopupShowsLandInfoOnTabOneAndRoutesOnTabZero() throws Exception {
        host.set(map, "peitao", Collections.singletonList(MapHost.point(LAT, LNG + 0.002, "学校")));
        // On tab 1, tapping a land marker opens its popup, and tapping the popup sends
        // onShowLandInfo with the marker's landid and closes it; after the subject marker and its
        // popup are tapped, no info window remains.
        host.set(map, "activeTab", 1);
        host.set(map, "nearbyLands", Collections.singletonList(land(9, 3, LAT + 0.002, LNG, true)));
        assertTrue(map.getMap().tapMarker(host.marker(map, "地块9")));
        map.getMap().tapInfoWindow();
        assertEquals(9, host.last("onShowLandInfo").getInt("landid"));
        assertNull(map.getMap().getInfoWindow());
        map.getMap().tapMarker(host.marker(map, "地块A"));
        map.getMap().tapInfoWindow();
        assertNull(map.getMap().getInfoWindow());

        // With a fix and tab 0, tapping a facility's popup draws one route line whose second point
        // is the facility, at LNG + 0.002.
        fix();
        host.set(map, "activeTab", 0);
        assertTrue(map.getMap().tapMarker(host.marker(map, "学校")));
        assertNotNull(map.getMap().getInfoWindow());
        map.getMap().tapInfoWindow();
        List<PolylineOptions> lines = routeLines(map);
        assertEquals(1, lines.size());
        assertEquals(LNG + 0.002, lines.get(0).getPoints().get(1).longitude, 1e-9);
    }

    @Test
    public void routesFollowTheRouteTypeAndSearchAgainWhenItChanges() throws Exception {
        fix();
        // With routeType 1, route steps reach JavaScript as onGetBusInfo; a facility at the fix
        // location gives no event, and one elsewhere gives steps whose first ends with the
        // distance text.
        host.set(map, "routeType", 1);
        host.set(map, "peitao", Collections.singletonList(MapHost.point(LAT - 0.01, LNG, "车站")));
        map.getMap().tapMarker(host.marker(map, "车站"));
        map.getMap().tapInfoWindow();
        assertNull(host.last("onGetBusInfo"));
        host.set(map, "peitao", Collections.singletonList(MapHost.point(LAT, LNG + 0.002, "学校")));
        map.getMap().tapMarker(host.marker(map, "学校"));
        map.getMap().tapInfoWindow();
        String step = host.last("onGetBusInfo").getArray("info").getString(0);
        assertTrue(step, step.endsWith("，1130米"));
        assertEquals(android.graphics.Color.argb(190, 56, 173, 161), routeLines(map).get(0).getColor());

        // Changing routeType replaces the line rather than adding one, and going back to 1
        // searches again, giving a second onGetBusInfo.
        host.set(map, "routeType", 3);
        assertEquals(1, routeLines(map).size());
        host.set(map, "routeType", 1);
        assertEquals(2, host.events.stream().filter(e -> e.getString("type").equals("onGetBusInfo")).count());
    }

    @Test
    public void navigationOpensTheBaiduAppWhenThereIsOneOrElseAMap() {
        fix();
        // With no app handling baidumap URIs, command 3 with 1 only shows a toast.
        host.command(map, 3, 1);
        assertEquals("打百度地图客户端失败", ShadowToast.getTextOfLatestToast());

        ComponentName baidu = new ComponentName("com.baidu.BaiduMap", "com.baidu.BaiduMap.Navi");
        // An activity with a VIEW filter for the baidumap scheme makes the intent resolvable; the
        // started intent's data then carries the latitude, URL-encoded after latlng.
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(baidu);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("baidumap");
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(baidu, filter);
        host.command(map, 3, 1);
        assertEquals("正在打开百度地图客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(host.app).getNextStartedActivity().getDataString().contains("latlng%3A" + LAT));

        // Command 3 with 0 goes to AMap instead: AMapUtil's intent names com.autonavi.minimap, and
        // its lat parameter is the plain String.valueOf of the latitude.
        host.command(map, 3, 0);
        Intent amap = shadowOf(host.app).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", amap.getPackage());
        assertEquals(String.valueOf(LAT), amap.getData().getQueryParameter("lat"));
    }

    @Test
    public void mapEventsReachJavaScript() {
        BaiduMap baiduMap = map.getMap();
        // Each SDK callback here becomes a JavaScript event; one status change fires start, change
        // and finish in turn, each with the zoom, and finish also with the target.
        baiduMap.finishLoading();
        assertTrue(host.events.get(host.events.size() - 1).getString("type").equals("onMapLoaded"));
        baiduMap.tapMap(new LatLng(LAT, LNG));
        assertEquals(LNG, host.last("onMapClick").getDouble("longitude"), 0);
        baiduMap.tapMapPoi(new MapPoi("西湖", "uid-1", new LatLng(LAT, LNG)));
        assertEquals("uid-1", host.last("onMapPoiClick").getString("uid"));
        baiduMap.doubleTap(new LatLng(LAT + 1, LNG));
        assertEquals(LAT + 1, host.last("onMapDoubleClick").getDouble("latitude"), 0);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14).build()));
        assertEquals(14, host.last("onMapStatusChangeStart").getDouble("zoom"), 0);
        assertEquals(14, host.last("onMapStatusChange").getDouble("zoom"), 0);
        assertEquals(baiduMap.getMapStatus().target.latitude,
                host.last("onMapStatusChangeFinish").getMap("target").getDouble("latitude"), 0);
    }

    @Test
    public void distanceAnswersTheMetresFromTheCenter() throws Exception {
        // The answer for a point 0.01 degrees north is 1113.2 m within 0.1, about the length of
        // 0.01 degrees of latitude.
        host.set(map, "center", MapHost.point(LAT, LNG, null));
        Object[] answer = new Object[1];
        ((ReactContextBaseJavaModule) host.modules.get(2)).invoke("getDistance",
                com.facebook.react.bridge.Arguments.makeNativeMap(MapHost.point(LAT + 0.01, LNG, null)),
                (com.facebook.react.bridge.Callback) args -> answer[0] = args[0]);
        assertEquals(1113.2, (Double) answer[0], 0.1);
    }

    @Test
    public void clusterMapGroupsCloseLandsAndSplitsThemWhenZoomedIn() throws Exception {
        MapView cluster = host.view("RNClusterMapView");
        // Lands 1 and 2, 0.001 apart, share a count marker at their mean latitude LAT + 0.0005,
        // while land 3, 0.1 away, keeps its titled marker; the count marker comes first because
        // its group was formed first.
        host.set(cluster, "lands", Arrays.asList(land(1, 1, LAT, LNG, false), land(2, 2, LAT + 0.001, LNG, false),
                land(3, 4, LAT + 0.1, LNG, false)));
        List<Marker> markers = host.overlays(cluster, Marker.class);
        assertEquals(2, markers.size());
        assertNull(markers.get(0).getTitle());
        assertEquals(LAT + 0.0005, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals("地块3", markers.get(1).getTitle());

        // At zoom 19 the span is about 0.000268 degrees, below the 0.001 gap, so each land gets
        // its own marker with its landid extra.
        cluster.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(19).build()));
        assertEquals(3, host.overlays(cluster, Marker.class).size());
        assertEquals(2, host.marker(cluster, "地块2").getExtraInfo().getInt("landid"));
    }

    @Test
    public void simpleMapCenterFeedsTheDistance() throws Exception {
        MapView simple = host.view("RNSimpleMapView");
        // On the simple map, center moves the camera and sets SimpleMapModule.mMapCenter just as
        // the main map's center prop does.
        host.set(simple, "center", MapHost.point(LAT + 0.5, LNG, null));
        assertEquals(LAT + 0.5, simple.getMap().getMapStatus().target.latitude, 0);
        assertEquals(LAT + 0.5, SimpleMapModule.mMapCenter.latitude, 0);
    }

    /**
     * Collects the options of every polyline overlay, the route lines that popup taps draw.
     */
    static List<PolylineOptions> routeLines(MapView map) {
        List<PolylineOptions> lines = new ArrayList<>();
        for (Overlay overlay : map.getMap().getOverlays()) {
            if (overlay.getOptions() instanceof PolylineOptions) {
                lines.add((PolylineOptions) overlay.getOptions());
            }
        }
        return lines;
    }
}
