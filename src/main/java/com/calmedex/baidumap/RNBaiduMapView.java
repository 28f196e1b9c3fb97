/*
 * Wraps a Baidu MapView as a React Native component: props draw overlays and move the camera, and
 * commands start location tracking, a nearby keyword search or an external navigation hand-off.
 * Map interactions and the callbacks of the suggestion, POI and route searchers are turned into
 * JavaScript events by sendEvent, all under the single "topChange" name with the event name in a
 * "type" field. Shared fields tie these paths together: mActiveTab chooses which stored overlay
 * options are drawn, mMarker is the center for the nearby search, circle and land bounds, and
 * mClickedMarker is the destination for routing and navigation. mCurrentLat and mCurrentLon come
 * only from the location listener, so the location-start command has to run before routing or
 * navigation has a real starting point.
 */
package com.calmedex.baidumap;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.calmedex.baidumap.overlayutil.BikingRouteOverlay;
import com.calmedex.baidumap.overlayutil.DrivingRouteOverlay;
import com.calmedex.baidumap.overlayutil.MassTransitRouteOverlay;
import com.calmedex.baidumap.overlayutil.OverlayManager;
import com.calmedex.baidumap.overlayutil.PoiOverlay;
import com.calmedex.baidumap.overlayutil.WalkingRouteOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * React Native view manager that owns one MapView at a time: createViewInstance replaces every map
 * field, so state is shared by whichever view was created last. It also acts as the orientation
 * sensor listener feeding the heading of the location dot, registered when location starts.
 */
public class RNBaiduMapView extends ViewGroupManager<MapView>
        implements SensorEventListener {
    public static final String TAG = "RNBaiduMapView";
    private static final String REACT_CLASS = "RNBaiduMapView";

    /**
     * Route mode read by startRoute: 0 driving, 1 mass transit, 2 walking, 3 biking; any other
     * value starts no search.
     */
    private int mRouteType;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Popup text view built once in setListeners; the map-status listener hides it whenever a
     * camera change finishes.
     */
    private TextView mMarkerText;
    /**
     * Overlay for the latest successful nearby keyword search; it is removed and set to null when
     * the tab changes.
     */
    private PoiOverlay mPoiOverlay;
    /**
     * Circle around the subject marker drawn with the first successful POI result; it is drawn
     * only while this field is null, so later searches reuse it until a tab change removes it.
     */
    private Overlay mNearbyCircle;
    /**
     * The info window last shown, either by a marker click or by a POI click.
     */
    private InfoWindow mPopInfoWindow;
    private ThemedReactContext mReactContext;
    /**
     * Option lists are kept separately from the drawn overlays so that a tab switch can redraw the
     * facilities or lands without asking JavaScript for them again.
     */
    private List<OverlayOptions> mNearbyLandsOverlay = new ArrayList<OverlayOptions>();
    private List<OverlayOptions> mNearbyLandinfoOverlay = new ArrayList<OverlayOptions>();
    private List<OverlayOptions> mPeitaoOverlays = new ArrayList<OverlayOptions>();
    /**
     * Overlays currently or most recently drawn from the option lists above; removing them leaves
     * the list entries in place until the next addOverlays call replaces the list.
     */
    private List<Overlay> mNearbyLandinfo = new ArrayList<Overlay>();
    private List<Overlay> mNearbyLands = new ArrayList<Overlay>();
    private List<Overlay> mPeitao = new ArrayList<Overlay>();
    /**
     * Destination for startRoute and for the navigation command; it is set by the "marker" prop
     * and again by every click on a marker with a non-empty title.
     */
    private Marker mClickedMarker;
    private Polygon mLandPolygon;
    private HashMap<String, Marker> mMarkerMap = new HashMap<String, Marker>();
    /**
     * True while the land label overlays are visible; it lets the map-status listener loop over
     * the labels only when the zoom crosses 17.
     */
    private boolean mShowLandInfo;
    /**
     * Set by startRoute and cleared by endRoute; while it is set, a new routeType re-runs the
     * search with the new mode.
     */
    private boolean mOnRouting;

    // 定位相关
    BitmapDescriptor mCurrentMarker;
    LocationClient mLocClient;
    /**
     * Location callback object; the same instance is registered with every LocationClient created
     * by initLocationClient.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private boolean isFirstLoc; // 是否首次定位

    /**
     * Subject marker from the "marker" prop; without it the nearby POI search command and the
     * land-bounds request do nothing.
     */
    private Marker mMarker;
    // 定位相关
    private LocationClient mLocationClient;
    /**
     * Last address string from the location listener, passed as the start name for Baidu
     * navigation.
     */
    private String mCurrentName;
    private MyLocationData locData;
    /**
     * Accuracy of the last fix, kept so that sensor updates can rebuild the location data without
     * a new fix.
     */
    private float mCurrentAccracy;

    // 方向传感器相关
    private SensorManager mSensorManager;
    /**
     * Previous orientation reading; a new reading updates the heading only when it differs from
     * this one by more than one degree.
     */
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    /**
     * Both coordinates stay 0.0 until the first fix arrives, and the navigation command treats a
     * latitude of 0 as having no fix.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float direction;

    private MyLocationConfiguration.LocationMode mCurrentMode;

    /**
     * Name under which JavaScript looks up this native component.
     */
    @Override
    public String getName() {
        return REACT_CLASS;
    }
    /**
     * SDKInitializer.initialize has to run before any Baidu map object is created, and
     * createViewInstance does not call it, so the host must call this first.
     */
    public void initSDK(Context context){
        SDKInitializer.initialize(context);
    }


    @Override
    public MapView createViewInstance(ThemedReactContext context) {
        // Every field below is overwritten, so callbacks and props act on the view created last.
        mReactContext = context;
        mMapView = new MapView(context);
        mBaiduMap = mMapView.getMap();
        CustomStyleUtil.setMapCustomFile(context);

        // The map's second child is faded to 20 percent opacity, but only when it is an image or a
        // zoom control, so a different child layout is left untouched.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setAlpha(0.2f);
        }
        mMapView.setMapCustomEnable(true);
        mBaiduMap.getUiSettings().setCompassEnabled(false);

        // setup mapview and poiSearch
        setSuggestListeners();
        setPoiListeners();
        setRouteListeners();
        setListeners();

        // Starting with tab 0 means an initial activeTab prop of 0 changes nothing; facilities are
        // then drawn directly by setPeitao.
        isFirstLoc = true;
        mOnRouting = false;
        mActiveTab = 0;
        return mMapView;
    }

    /**
     * Empty override: React children given to the map are never attached to it.
     */
    @Override
    public void addView(MapView parent, View child, int index) {
    }

    /**
     * Hiding the component pauses map rendering and turns off the custom style; showing it resumes
     * both.
     */
    @ReactProp(name = "visible")
    public void setVisible(final MapView mapView, final boolean visible) {
        if (visible) {
            mapView.onResume();
            mapView.setMapCustomEnable(true);
        } else {
            mapView.onPause();
            mapView.setMapCustomEnable(false);
        }
    }

    @ReactProp(name = "zoomControlsVisible")
    public void setZoomControlsVisible(final MapView mapView, final boolean zoomControlsVisible) {
        mapView.showZoomControls(zoomControlsVisible);
    }

    @ReactProp(name = "trafficEnabled")
    public void setTrafficEnabled(final MapView mapView, final boolean trafficEnabled) {
        mapView.getMap().setTrafficEnabled(trafficEnabled);
    }

    @ReactProp(name = "baiduHeatMapEnabled")
    public void setBaiduHeatMapEnabled(final MapView mapView, final boolean baiduHeatMapEnabled) {
        mapView.getMap().setBaiduHeatMapEnabled(baiduHeatMapEnabled);
    }

    /**
     * Selected tab: 0 shows facility markers, 1 shows nearby lands with their labels.
     */
    private int mActiveTab;

    /**
     * Does nothing when the value is unchanged; otherwise it clears everything the previous tab
     * could have drawn and redraws the new tab from the stored option lists.
     */
    @ReactProp(name = "activeTab")
    public void setActiveTab(final MapView mapView, final int activetab) {
        if (mActiveTab != activetab) {
            // 关闭已打开的InfoWindow
            mBaiduMap.hideInfoWindow();
            // A planned route is removed on any tab change, but mOnRouting stays as it was.
            if (routeOverlay != null) {
                routeOverlay.removeFromMap();
            }

            for (int i = 0; i < mPeitao.size(); i++) {
                Overlay item = mPeitao.get(i);
                item.remove();
            }

            // Labels are removed only when land overlays exist, since both lists are filled
            // together in setNearbyLands.
            if (mNearbyLands.size() > 0) {
                for (int i = 0; i < mNearbyLands.size(); i++) {
                    Overlay item = mNearbyLands.get(i);
                    item.remove();
                }
                for (int i = 0; i < mNearbyLandinfo.size(); i++) {
                    Overlay item = mNearbyLandinfo.get(i);
                    item.remove();
                }
            }

            // remove overlays
            if (mPoiOverlay != null) {
                mPoiOverlay.removeFromMap();
                mPoiOverlay = null;
            }

            if (mNearbyCircle != null) {
                mNearbyCircle.remove();
                mNearbyCircle = null;
            }

            // The new tab is stored only after clearing, so the removal above works regardless of
            // which tab was active.
            mActiveTab = activetab;

            // Tab values other than 0 and 1 leave the map empty after clearing.
            switch (mActiveTab) {
                case 0:
                    // 更新配套overlay
                    mPeitao = mBaiduMap.addOverlays(mPeitaoOverlays);
                    break;
                case 1:
                    // 若附近土地Overlay数组不空，更新overlay，否则请求附近范围
                    if (mNearbyLandsOverlay.size() > 0) {
                        mNearbyLands = mBaiduMap.addOverlays(mNearbyLandsOverlay);
                        mNearbyLandinfo = mBaiduMap.addOverlays(mNearbyLandinfoOverlay);
                        // Labels follow the same zoom-17 rule as the map-status listener; at zoom
                        // 16.5 the labels are added but hidden, at 17 they are shown.
                        if (mBaiduMap.getMapStatus().zoom >= 17f) {
                            mShowLandInfo = true;
                            for (int i = 0; i < mNearbyLandinfo.size(); i++) {
                                Overlay item = mNearbyLandinfo.get(i);
                                item.setVisible(true);
                            }
                        } else {
                            mShowLandInfo = false;
                            for (int i = 0; i < mNearbyLandinfo.size(); i++) {
                                Overlay item = mNearbyLandinfo.get(i);
                                item.setVisible(false);
                            }
                        }
                    } else {
                        getNearbyBounds(mNearbyBounds);
                    }
            }
        }
    }

    @ReactProp(name = "mapType")
    public void setMapType(final MapView mapView, final int mapType) {
        mapView.getMap().setMapType(mapType);
    }

    /**
     * Changing the mode while a route is active re-plans from the current location to the clicked
     * marker with the new mode.
     */
    @ReactProp(name = "routeType")
    public void setRouteType(final MapView mapView, final int routeType) {
        mRouteType = routeType;
        if (mOnRouting)
            startRoute();
    }

    @ReactProp(name = "zoom")
    public void setZoom(final MapView mapView, final float zoom) {
        // Only the zoom is set in the new status.
        MapStatus mapStatus = new MapStatus.Builder()
                .zoom(zoom)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mapView.getMap().setMapStatus(mapStatusUpdate);
    }

    /**
     * A request is sent only when both the words and the city are known; setting the city later
     * does not resend earlier words, and results reach the suggestion listener.
     */
    @ReactProp(name = "searchwords")
    public void setSearchwords(final MapView mapView, final String searchwords) {
        Log.v(TAG, "react suggest info --->" + mCity);
        Log.v(TAG, "react suggest info --->" + searchwords);
        if (searchwords != null && mCity != null) {
            mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                    .keyword(searchwords)
                    .city(mCity));
        }
    }

    private String mCity;

    @ReactProp(name = "city")
    public void setCity(final MapView mapView, final String city) {
        // Stored only; it is read by the next searchwords change.
        mCity = city;
    }

    /**
     * Besides moving the camera, the point is written to the static SimpleMapModule.mMapCenter,
     * which is shared across views.
     */
    @ReactProp(name = "center")
    public void setCenter(final MapView mapView, final ReadableMap position) {
        if (position != null) {
            double latitude = position.getDouble("latitude");
            double longitude = position.getDouble("longitude");
            LatLng point = new LatLng(latitude, longitude);
            MapStatus mapStatus = new MapStatus.Builder()
                    .target(point)
                    .build();
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
            mapView.getMap().setMapStatus(mapStatusUpdate);
            //获取当前地图中心位置，用作附近土地信息获取
            SimpleMapModule.mMapCenter = point;
        }
    }

    /**
     * The new marker becomes both the search center and the default destination until another
     * marker is clicked.
     */
    @ReactProp(name = "marker")
    public void setMarker(final MapView mapView, final ReadableMap option) {
        if (option != null) {
            mMarker = MarkerUtil.addMarker(mapView, option);
            mClickedMarker = mMarker;
        }
    }

    /**
     * Drawn facilities are removed first, then the options are rebuilt; they are drawn only on tab
     * 0, otherwise they wait for a switch back to that tab.
     */
    @ReactProp(name = "peitao")
    public void setPeitao(final MapView mapView, final ReadableArray options) {
        // A cleared (null) list removes the facilities as an empty one does.
        int length = options == null ? 0 : options.size();
        // 先remove前先前的Overlay
        if (mPeitao.size() > 0) {
            for (int i = 0; i < mPeitao.size(); i++) {
                Overlay item = mPeitao.get(i);
                item.remove();
            }
        }

        // A fresh list is created so that an empty or null input leaves no old options to be
        // redrawn by a later tab switch.
        mPeitaoOverlays = new ArrayList<OverlayOptions>();

        if (length > 0) {
            for (int i = 0; i < length; i++) {
                ReadableMap option = options.getMap(i);
                // MarkerUtil.addPeitao turns each entry into overlay options that are kept in
                // order of input.
                mPeitaoOverlays.add(i, MarkerUtil.addPeitao(mapView, option));
            }

            if (mActiveTab == 0) {
                mPeitao = mBaiduMap.addOverlays(mPeitaoOverlays);
            }
        }
    }

    /**
     * Half-width in meters of the land search square built by getNearbyBounds; for example, 1000
     * gives a box reaching roughly 1000 meters north, south, east and west of the marker.
     */
    private int mNearbyBounds = 1000;

    /**
     * The bound is always stored, but the land bounds are requested again only while tab 1 is
     * active.
     */
    @ReactProp(name = "nearbyBounds")
    public void setNearbyBounds(final MapView mapView, final int bounds) {
        Log.v(TAG, "reactnative info get bounds ---- > " + bounds);
        mNearbyBounds = bounds;
        if (mActiveTab == 1) {
            getNearbyBounds(mNearbyBounds);
        }
    }

    /**
     * Old lands and labels are removed whichever tab is active, and the option lists are replaced
     * even when the input is empty or null.
     */
    @ReactProp(name = "nearbyLands")
    public void setNearbyLands(final MapView mapView, final ReadableArray options) {
        int length = options == null ? 0 : options.size();

        // 先remove前先前的Overlay
        if (mNearbyLands.size() > 0) {
            for (int i = 0; i < mNearbyLands.size(); i++) {
                Overlay item = mNearbyLands.get(i);
                item.remove();
            }
        }

        if (mNearbyLandinfo.size() > 0) {
            for (int i = 0; i < mNearbyLandinfo.size(); i++) {
                Overlay item = mNearbyLandinfo.get(i);
                item.remove();
            }
        }


        mNearbyLandsOverlay = new ArrayList<OverlayOptions>();
        mNearbyLandinfoOverlay = new ArrayList<OverlayOptions>();

        if (length > 0) {
            for (int i = 0; i < length; i++) {
                ReadableMap option = options.getMap(i);
                Log.v(TAG, "react testinfo getnearbylands --->" + option);
                // Entries without a "polygons" key are skipped entirely, so they get neither a
                // land overlay nor a label.
                if (option.hasKey("polygons")) {
                    mNearbyLandsOverlay.add(MarkerUtil.addNearbyLands(mapView, option));
                    mNearbyLandinfoOverlay.add(MarkerUtil.addNearbyInfos(mapView, option));
                    ReadableArray polygonoptions = option.getArray("polygons");
                    int landtype = option.getInt("type");
                    // One extra land option per polygon, styled by the land type, so the two lists
                    // can differ in length: two lands with three and one polygons give six land
                    // options and two label options.
                    for (int j = 0; j < polygonoptions.size(); j++) {
                        ReadableArray polygonoption = polygonoptions.getArray(j);
                        mNearbyLandsOverlay.add(MarkerUtil.addNearbyLandPolygons(mapView,
                                polygonoption, landtype));
                    }
                }
            }

            // Lands are drawn only on tab 1; on tab 0 they are kept for the next switch.
            if (mActiveTab == 1) {
                mNearbyLands = mBaiduMap.addOverlays(mNearbyLandsOverlay);
                mNearbyLandinfo = mBaiduMap.addOverlays(mNearbyLandinfoOverlay);
                //若地图放在到目标level附近，加载POI信息
                if (mBaiduMap.getMapStatus().zoom >= 17f) {
                    mShowLandInfo = true;
                    for (int i = 0; i < mNearbyLandinfo.size(); i++) {
                        Overlay item = mNearbyLandinfo.get(i);
                        item.setVisible(true);
                    }
                } else {
                    mShowLandInfo = false;
                    for (int i = 0; i < mNearbyLandinfo.size(); i++) {
                        Overlay item = mNearbyLandinfo.get(i);
                        item.setVisible(false);
                    }
                }
            }
        }
    }

    /**
     * A null value keeps the existing polygon; a new one replaces the previous one.
     */
    @ReactProp(name = "polygon")
    public void setPolygon(final MapView mapView, final ReadableMap options) {
        if (options != null) {
            if (mLandPolygon != null) {
                mLandPolygon.remove();
            }
            mLandPolygon = PolygonUtil.addPolygon(mapView, options);
        }
    }


    /**
     * Command ids that JavaScript sends to receiveCommand.
     */
    public static final int RNBAIDUMAP_STARTLOCATION = 5;
    public static final int RNBAIDUMAP_SERCHNEARBY = 4;
    public static final int RNBAIDUMAP_STARTNAVIGATION = 3;

    /**
     * The navigation and nearby-search commands read their first argument, and location start
     * takes none.
     */
    @Override
    public void receiveCommand(final MapView mapView, int commandId,
                               @Nullable final ReadableArray args) {
        switch (commandId) {
            case RNBAIDUMAP_STARTNAVIGATION:
                // Type 1 opens Baidu navigation; any other value hands the destination to
                // AMapUtil.
                int type = args.getInt(0);
                //启动导航
                if (mCurrentLat == 0) {
                    Toast.makeText(mReactContext.getApplicationContext(), "定位失败，请稍后重试", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                LatLng mylocation = new LatLng(mCurrentLat, mCurrentLon);
                // Without a clicked or prop marker there is no destination, so the command does
                // nothing.
                if (mClickedMarker != null) {
                    LatLng endlocation = mClickedMarker.getPosition();
                    String endtitle = mClickedMarker.getTitle();
                    if (type == 1) {
                        // The Baidu route uses both coordinates and names; mCurrentName is the
                        // last address from the location listener.
                        NaviParaOption para = new NaviParaOption().startPoint(mylocation).endPoint(endlocation).
                                startName(mCurrentName).endName(endtitle);
                        boolean jumped = BaiduMapNavigation.openBaiduMapNavi(para, mReactContext);
                        if (jumped)
                            Toast.makeText(mReactContext.getApplicationContext(), "正在打开百度地图客户端", Toast.LENGTH_SHORT)
                                    .show();
                        else
                            Toast.makeText(mReactContext.getApplicationContext(), "打百度地图客户端失败", Toast.LENGTH_SHORT)
                                    .show();
                    } else {
                        // Only the destination coordinates are passed here; the start is left to
                        // the other app.
                        AMapUtil.goToNaviActivity(mReactContext, "amap",
                                null, endlocation.latitude, endlocation.longitude, 0, 0);
                        Toast.makeText(mReactContext.getApplicationContext(), "打开高德地图", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                break;
            case RNBAIDUMAP_SERCHNEARBY:
                // Without a marker there is no center to search around.
                if (mMarker == null) {
                    break;
                }
                String keywords = args.getString(0);
                // Results are ordered nearest first within 1000 meters, the same radius as the
                // circle drawn in onGetPoiResult.
                PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption()
                        .keyword(keywords)
                        .sortType(PoiSortType.distance_from_near_to_far)
                        .location(mMarker.getPosition())
                        .radius(1000);
                mPoiSearch.searchNearby(nearbySearchOption);
                break;
            case RNBAIDUMAP_STARTLOCATION:
                initLocationClient();
                break;
            default:
                break;
        }
    }

    /**
     * Turns on the my-location layer, starts a location client and registers this manager for
     * orientation updates that set the heading of the location dot.
     */
    private void initLocationClient() {
        mBaiduMap.setMyLocationEnabled(true);
        // A new client is made on each start command; the earlier one is stopped first.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        mLocClient = new LocationClient(mReactContext);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // bd09ll coordinates are the ones the Baidu map itself uses, so fixes can be placed on it
        // directly.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A fix is requested every 1000 milliseconds, and each fix goes to MyLocationListenner.
        option.setScanSpan(1000);
        // Address fields are needed because the listener builds the address string from them.
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
        mSensorManager = (SensorManager) mReactContext.getSystemService(Context.SENSOR_SERVICE);
        // The legacy orientation sensor gives an azimuth in values[0], read by onSensorChanged.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);

    }


    //poi搜索
    private PoiSearch mPoiSearch = null;
    //线路规划
    RoutePlanSearch mSearch = null;
    //发布地点搜索
    private SuggestionSearch mSuggestionSearch = null;

    /**
     * Every route callback draws only the first route line, removes the previous routeOverlay
     * before drawing, and stores the new overlay so that tab changes and endRoute can remove it.
     */
    private void setRouteListeners() {
        // 路线规划监听器
        if (mSearch != null) {
            mSearch.destroy();
        }
        mSearch = RoutePlanSearch.newInstance();

        OnGetRoutePlanResultListener resultListener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

                // A failed or empty result leaves the previous route on the map.
                if (walkingRouteResult != null &&
                        walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (walkingRouteResult.getRouteLines().size() > 0) {
                        if (routeOverlay != null) {
                            routeOverlay.removeFromMap();
                        }
                        WalkingRouteLine route = walkingRouteResult.getRouteLines().get(0);
                        Log.v(TAG, "get route plan -------> " + route);
                        // Walking and biking overlays are not registered as marker click
                        // listeners, unlike the driving and mass-transit ones.
                        WalkingRouteOverlay overlay = new MyWalkingRouteOverlay(mBaiduMap);
                        overlay.setData(route);
                        // 将到map上
                        overlay.addToMap();
                        // 缩放
                        overlay.zoomToSpan();
                        routeOverlay = overlay;
                    } else {
                        Log.v(TAG, "get route plan -------> no result has get");
                    }
                }
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
                if (result != null &&
                        result.error != SearchResult.ERRORNO.NO_ERROR){
                    // 结果出错
                }

                // An ambiguous address ends the callback, so nothing is drawn and no event is
                // sent.
                if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR){
                    //起终点或途经点地址有岐义，通过以下接口获取建议查询信息
                    result.getSuggestAddrInfo();
                    return;
                }
                // An empty plan list keeps the previous route on the map, as for the other types.
                if (result.error == SearchResult.ERRORNO.NO_ERROR && result.getRouteLines().size() > 0) {
                    Log.v(TAG,"bus search route ===>"+result );
                    if (routeOverlay != null) {
                        routeOverlay.removeFromMap();
                    }
                    MassTransitRouteLine route = result.getRouteLines().get(0);
                    // The overlay is registered as a marker click listener so that clicks on its
                    // markers reach it.
                    MyMassTransitRouteOverlay overlay = new MyMassTransitRouteOverlay(mBaiduMap);
                    mBaiduMap.setOnMarkerClickListener(overlay);


                    // Instructions are collected leg by leg and step by step into one flat list;
                    // two legs of three and two steps give five strings in travel order.
                    WritableArray routearray = new WritableNativeArray();
                    List<List<MassTransitRouteLine.TransitStep>> steps = route.getNewSteps();
                    for(int i=0;i<steps.size();i++){
                        for (int j=0;j<steps.get(i).size();j++){
                            MassTransitRouteLine.TransitStep transitStep = steps.get(i).get(j);
                            int dis = transitStep.getDistance();
                            int time = transitStep.getDuration();
                            String instruc = transitStep.getInstructions();
                            routearray.pushString(instruc);
                            Log.v("qin", "dis = "+dis+" time = "+time+" instruc = "+instruc);
                        }
                    }

                    // City ids of the origin and destination decide the same-city flag that the
                    // overlay uses when drawing.
                    if (result.getOrigin().getCityId()==result.getDestination().getCityId()){
                        overlay.setSameCity(true);
                    }else{
                        overlay.setSameCity(false);
                    }
                    overlay.setData(route);

                    // 将到map上
                    overlay.addToMap();
                    // 缩放
                    overlay.zoomToSpan();

                    //send event to React with Search info
                    WritableMap writableMap = Arguments.createMap();
                    writableMap.putArray("info", routearray);
                    // JavaScript receives the instruction list as "info" in an onGetBusInfo event.
                    sendEvent(mMapView, "onGetBusInfo", writableMap);

                    routeOverlay = overlay;
                }
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

                if (drivingRouteResult != null &&
                        drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (drivingRouteResult.getRouteLines().size() > 0) {
                        if (routeOverlay != null) {
                            routeOverlay.removeFromMap();
                        }
                        DrivingRouteLine route = drivingRouteResult.getRouteLines().get(0);
                        Log.v(TAG, "get route plan -------> " + route);
                        // Driving overlays, like mass-transit ones, are registered for marker
                        // clicks.
                        DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
                        mBaiduMap.setOnMarkerClickListener(overlay);

                        overlay.setData(route);
                        // 将到map上
                        overlay.addToMap();
                        // 缩放
                        overlay.zoomToSpan();
                        routeOverlay = overlay;
                    } else {
                        Log.v(TAG, "get route plan -------> no result has get");
                    }
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
                if (bikingRouteResult != null &&
                        bikingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (bikingRouteResult.getRouteLines().size() > 0) {
                        if (routeOverlay != null) {
                            routeOverlay.removeFromMap();
                        }
                        BikingRouteLine route = bikingRouteResult.getRouteLines().get(0);
                        Log.v(TAG, "get route plan -------> " + route);
                        BikingRouteOverlay overlay = new MyBikingRouteOverlay(mBaiduMap);
                        overlay.setData(route);
                        // 将到map上
                        overlay.addToMap();
                        // 缩放
                        overlay.zoomToSpan();
                        routeOverlay = overlay;
                    } else {
                        Log.v(TAG, "get route plan -------> no result has get");
                    }
                }
            }
        };
        mSearch.setOnGetRoutePlanResultListener(resultListener);
    }

    /**
     * Suggestion results become three arrays sent in one onGetSuggestionResult event.
     */
    private void setSuggestListeners() {
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        mSuggestionSearch = SuggestionSearch.newInstance();
        OnGetSuggestionResultListener suggestListener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult res) {

                Log.v(TAG, "react suggest --- >");

                // A missing result or suggestion list sends no event at all, so JavaScript keeps
                // its previous list.
                if (res == null || res.getAllSuggestions() == null) {
                    return;
                }

                WritableArray keylist = new WritableNativeArray();
                WritableArray citylist = new WritableNativeArray();
                WritableArray districtlist = new WritableNativeArray();
                for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
                    // Suggestions without a key are skipped in all three arrays, so index i refers
                    // to the same suggestion in each.
                    if (info.key != null) {
                        keylist.pushString(info.key);
                        citylist.pushString(info.city);
                        districtlist.pushString(info.district);
                    }
                }

                //send event to React with Search info
                WritableMap writableMap = Arguments.createMap();
                writableMap.putArray("keylist", keylist);
                writableMap.putArray("citylist", citylist);
                writableMap.putArray("districtlist", districtlist);
                sendEvent(mMapView, "onGetSuggestionResult", writableMap);
            }
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(suggestListener);
    }

    /**
     * Handles results of the nearby keyword search started by command 4.
     */
    private void setPoiListeners() {
        // POI检索监听器
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        mPoiSearch = PoiSearch.newInstance();

        OnGetPoiSearchResultListener resultListener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                //获取POI检索结果
                if (result == null
                        || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    if (mPoiOverlay != null) {
                        mPoiOverlay.removeFromMap();
                    }
                    return;
                }
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    Log.v(TAG, "react search info ---> poi result");
                    if (mPoiOverlay != null) {
                        mPoiOverlay.removeFromMap();
                    }

                    // The circle is centered on mMarker, which command 4 has already required to
                    // be non-null.
                    if (mNearbyCircle == null) {
                        OverlayOptions nearbyCircle = new CircleOptions()
                                .fillColor(0x2050C3AC)
                                .center(mMarker.getPosition())
                                .radius(1000);
                        mNearbyCircle = mBaiduMap.addOverlay(nearbyCircle);
                    }

                    // A new overlay per result is registered for marker clicks, so
                    // MyPoiOverlay.onPoiClick handles taps on its markers.
                    mPoiOverlay = new MyPoiOverlay(mBaiduMap);
                    mBaiduMap.setOnMarkerClickListener(mPoiOverlay);
                    mPoiOverlay.setData(result);
                    // 将到map上
                    mPoiOverlay.addToMap();
                    // 缩放
                    mPoiOverlay.zoomToSpan();
                } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
                    if (mPoiOverlay != null) {
                        mPoiOverlay.removeFromMap();
                    }
                }


            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                // Detail results are not handled further.
                if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    //详情检索失败
                    // result.error请参考SearchResult.ERRORNO
                }
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };

        mPoiSearch.setOnGetPoiSearchResultListener(resultListener);
    }

    /**
     * Installs all map listeners on the current BaiduMap; each sends its data through sendEvent.
     */
    private void setListeners() {

        // 地图变化监听器
        if (mMarkerText == null) {
            mMarkerText = new TextView(mMapView.getContext());
            mMarkerText.setBackgroundResource(R.drawable.popup);
            mMarkerText.setPadding(32, 32, 32, 32);
        }

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            // Payload shared by the status events: the center as latitude and longitude, the zoom
            // and the overlook angle.
            private WritableMap getEventParams(MapStatus mapStatus) {
                WritableMap writableMap = Arguments.createMap();

                WritableMap target = Arguments.createMap();
                target.putDouble("latitude", mapStatus.target.latitude);
                target.putDouble("longitude", mapStatus.target.longitude);

                writableMap.putMap("target", target);
                writableMap.putDouble("zoom", mapStatus.zoom);
                writableMap.putDouble("overlook", mapStatus.overlook);

                return writableMap;
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                sendEvent(mMapView, "onMapStatusChangeStart", getEventParams(mapStatus));
            }

            // The overload with a reason code sends nothing; only the single-argument start event
            // reaches JavaScript.
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                sendEvent(mMapView, "onMapStatusChange", getEventParams(mapStatus));
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                if (mMarkerText.getVisibility() != View.GONE) {
                    mMarkerText.setVisibility(View.GONE);
                }
                sendEvent(mMapView, "onMapStatusChangeFinish", getEventParams(mapStatus));
                // 地图Status改变结束监听

                // 根据缩放级别显示或隐藏附近土地信息
                if (mapStatus.zoom >= 17f && !mShowLandInfo) {
                    mShowLandInfo = true;
                    for (int i = 0; i < mNearbyLandinfo.size(); i++) {
                        Overlay item = mNearbyLandinfo.get(i);
                        item.setVisible(true);
                    }
                } else if (mapStatus.zoom < 17f && mShowLandInfo) {
                    mShowLandInfo = false;
                    for (int i = 0; i < mNearbyLandinfo.size(); i++) {
                        Overlay item = mNearbyLandinfo.get(i);
                        item.setVisible(false);
                    }
                }
            }

        });

        // 地图加载完成事件监听
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                sendEvent(mMapView, "onMapLoaded", null);
            }
        });

        // 单击地图事件监听器
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map closes any open popup before the tap is reported.
                mMapView.getMap().hideInfoWindow();

                WritableMap writableMap = Arguments.createMap();
                writableMap.putDouble("latitude", latLng.latitude);
                writableMap.putDouble("longitude", latLng.longitude);
                sendEvent(mMapView, "onMapClick", writableMap);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString("name", mapPoi.getName());
                writableMap.putString("uid", mapPoi.getUid());
                writableMap.putDouble("latitude", mapPoi.getPosition().latitude);
                writableMap.putDouble("longitude", mapPoi.getPosition().longitude);
                sendEvent(mMapView, "onMapPoiClick", writableMap);

                // Returning true marks the POI tap as handled by this listener.
                return true;
            }
        });
        // 双击地图事件监听
        mBaiduMap.setOnMapDoubleClickListener(new BaiduMap.OnMapDoubleClickListener() {
            @Override
            public void onMapDoubleClick(LatLng latLng) {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putDouble("latitude", latLng.latitude);
                writableMap.putDouble("longitude", latLng.longitude);
                sendEvent(mMapView, "onMapDoubleClick", writableMap);
            }
        });

        // marker点击事件监听
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                //获取marker中的自定义数据
                String title = marker.getTitle();
                // Markers without a title are not handled here, so other handling may apply.
                if (title == null) {
                    return false;
                }
                // An empty title only closes the open popup; a non-empty one opens a popup whose
                // button reads "route" on tab 0 and "view" on other tabs.
                if (title.length() > 0) {
                    // 显示自定义图片InfoWindow
                    Log.v(TAG, "marker clicked ------>> " + title);
                    LayoutInflater inflater = LayoutInflater.from(mReactContext);
                    View view = inflater.inflate(R.layout.custom_popview, null);
                    TextView poptitle = view.findViewById(R.id.pop_title);
                    Button popbutton = view.findViewById(R.id.pop_button);
                    poptitle.setText(title);
                    if (mActiveTab == 0) {
                        popbutton.setText("路径");
                    } else {
                        popbutton.setText("查看");
                    }


                    // inject an InfoWindow on map
                    mClickedMarker = marker;
                    // Clicking the popup on tab 0 plans a route to the marker, and on tab 1 sends
                    // the marker's landid in onShowLandInfo; the popup then closes in both cases.
                    InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                        public void onInfoWindowClick() {
                            if (mActiveTab == 0) {
                                startRoute();
                            } else if (mActiveTab == 1 && mClickedMarker.getExtraInfo() != null) {
                                // Land markers carry a landid in their extra info; a marker
                                // without one (the subject marker) opens no land.
                                int landid = mClickedMarker.getExtraInfo().getInt("landid");
                                WritableMap writableMap = Arguments.createMap();
                                writableMap.putInt("landid", landid);
                                sendEvent(mMapView, "onShowLandInfo", writableMap);
                            }
                            mBaiduMap.hideInfoWindow();
                        }
                    };

                    // The popup sits 78 pixels above the marker position, built from a bitmap of
                    // the inflated view.
                    mPopInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view),
                            marker.getPosition(), -78, listener);
                    view.setVisibility(View.GONE);
                    // 显示InfoWindow
                    mBaiduMap.showInfoWindow(mPopInfoWindow);
                } else {
                    mBaiduMap.hideInfoWindow();
                }
                // Any titled marker click counts as handled.
                return true;
            }
        });
    }

    /**
     * Every event goes out under the single "topChange" name with the real name in "type" and the
     * payload in "params", so the JavaScript side must dispatch on "type"; a null payload is sent
     * as a null "params" value.
     */
    private void sendEvent(MapView mapView,
                           String eventName,
                           @Nullable WritableMap params) {
        WritableMap event = Arguments.createMap();
        event.putMap("params", params);
        event.putString("type",
                eventName);

        mReactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                mapView.getId(),
                "topChange",
                event);
    }

    /**
     * Builds a square around the subject marker from fixed degree offsets per 1000 meters and
     * sends its corners in an onGetMapLandBounds event; without a marker nothing is sent.
     */
    private void getNearbyBounds(int bounds) {
        Log.v(TAG, "react info  --- >" + mMarker);
        if (mMarker != null) {
            LatLng centerpoint = mMarker.getPosition();
            // 按每1000米的经纬度偏移近似计算范围
            double detlat = 0.0069 * bounds / 1000;
            double detlng = 0.008395 * bounds / 1000;
            LatLng northwest = new LatLng(centerpoint.latitude + detlat, centerpoint.longitude - detlng);
            LatLng southeast = new LatLng(centerpoint.latitude - detlat, centerpoint.longitude + detlng);
            Log.v(TAG, "ReactNativeJS getnearbylands --->" + southeast.latitude);

            //send event to React with Search info
            WritableMap writableMap = Arguments.createMap();
            writableMap.putDouble("southeastlat", southeast.latitude);
            writableMap.putDouble("southeastlng", southeast.longitude);
            writableMap.putDouble("northwestlat", northwest.latitude);
            writableMap.putDouble("northwestlng", northwest.longitude);
            sendEvent(mMapView, "onGetMapLandBounds", writableMap);

        }
    }

    /**
     * Receives each fix from the location client and feeds the map, the navigation fields and
     * JavaScript.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // mMapView is checked because fixes can arrive from a client started before any view
            // exists.
            if (location == null || mMapView == null) {
                return;
            }
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            // The heading comes from the last orientation reading; the sensor path rebuilds this
            // data between fixes.
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            //send event to React with Search info
            WritableMap writableMap = Arguments.createMap();
            Log.v(TAG, "address ----> " + location.getProvince());
            // The address is the plain concatenation of province, city, district, street and
            // number, with no separators.
            String address = location.getProvince() + location.getCity() +
                    location.getDistrict() + location.getStreet() + location.getStreetNumber();
            // A missing province or city replaces the whole address with a failure message, which
            // is also sent and stored as the start name.
            if (location.getProvince() == null || location.getCity() == null) {
                address = "获取当前位置失败...";
            }

            writableMap.putString("address", address);
            mCurrentName = address;
            sendEvent(mMapView, "onGetGeolocation", writableMap);

        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    // 方向传感器监听
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // With the orientation sensor, values[DATA_X] is the azimuth in degrees.
        double x = sensorEvent.values[SensorManager.DATA_X];
        // lastX is updated on every event, so slow drift never triggers an update: readings 10.0,
        // 10.8, 11.6 differ by 0.8 each time and the heading stays unchanged.
        if (Math.abs(x - lastX) > 1.0) {
            // The cast truncates, so 45.9 degrees becomes a heading of 45.
            mCurrentDirection = (int) x;
            // The position and accuracy come from the last fix, so before any fix the dot is
            // placed at 0,0.
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy).direction(mCurrentDirection)
                    .latitude(mCurrentLat).longitude(mCurrentLon)
                    .build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * POI result overlay whose marker taps show a popup with the POI name.
     */
    private class MyPoiOverlay extends PoiOverlay {

        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            // index is the tapped POI's position in the result list that was passed to setData.
            PoiInfo poi = getPoiResult().getAllPoi().get(index);
            LayoutInflater inflater = LayoutInflater.from(mReactContext);
            View view = inflater.inflate(R.layout.custom_poi_popview, null);
            TextView poptitle = view.findViewById(R.id.pop_title);
            poptitle.setText(poi.name);
            // inject an InfoWindow on map
            InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                public void onInfoWindowClick() {
                }
            };
            mPopInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view),
                    poi.location, -78, listener);

            view.setVisibility(View.GONE);
            // 显示InfoWindow
            mBaiduMap.showInfoWindow(mPopInfoWindow);
            return true;
        }
    }

    /**
     * Sends one route search from the current location to mClickedMarker; the matching callback in
     * setRouteListeners draws the result.
     */
    public void startRoute() {

        // The flag is set before the search, so an unknown route type still counts as routing and
        // a later routeType change retries.
        mOnRouting = true;
        // With no fix yet the start is 0,0, because the coordinates start at 0.0.
        LatLng mylocation = new LatLng(mCurrentLat, mCurrentLon);
        PlanNode startNode = PlanNode.withLocation(mylocation);
        // mClickedMarker has to be set by a marker click or the "marker" prop before this runs.
        PlanNode endNode = PlanNode.withLocation(mClickedMarker.getPosition());
        switch (mRouteType) {
            case 0:
                mSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).to
                        (endNode));
                break;
            case 1:
                mSearch.masstransitSearch(new MassTransitRoutePlanOption().from(startNode).to
                        (endNode));
                break;
            case 2:
                mSearch.walkingSearch(new WalkingRoutePlanOption().from(startNode).to
                        (endNode));
                break;
            case 3:
                mSearch.bikingSearch(new BikingRoutePlanOption().from(startNode).to
                        (endNode));
                break;
        }
    }

    /**
     * Stops re-planning on routeType changes and removes the drawn route; the overlay field stays
     * set to it.
     */
    public void endRoute() {
        mOnRouting = false;
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
    }


    /**
     * Moves the camera so that all the given overlays fit on screen.
     */
    public void zoomToSpan(List<Overlay> overlayList) {
        OverlayManager.zoomToSpan(mBaiduMap, overlayList);
    }

    /**
     * The four route overlay subclasses share the same start icon and the same semi-opaque line
     * color with alpha 190.
     */
    private class MyMassTransitRouteOverlay extends MassTransitRouteOverlay {

        public MyMassTransitRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        }

        @Override
        public int getLineColor() {
            return Color.argb(190, 56, 173, 161);
        }
    }

    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        }

        @Override
        public int getLineColor() {
            return Color.argb(190, 56, 173, 161);
        }
    }

    private class MyWalkingRouteOverlay extends WalkingRouteOverlay {

        public MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        }

        @Override
        public int getLineColor() {
            return Color.argb(190, 56, 173, 161);
        }
    }

    private class MyBikingRouteOverlay extends BikingRouteOverlay {

        public MyBikingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        }

        @Override
        public int getLineColor() {
            return Color.argb(190, 56, 173, 161);
        }
    }

    // 路线规划
    OverlayManager routeOverlay = null;

    // 当不需要定位图层时关闭定位图层
    @Override
    public void onDropViewInstance(MapView view) {
        // The location client, sensor and searchers belong to the view created last; an older view
        // only destroys its own map.
        if (view != mMapView) {
            // Only the map of an older view is destroyed here, so the location client, sensor
            // registration and searchers keep serving the current view.
            view.onDestroy();
            super.onDropViewInstance(view);
            return;
        }
        // 退出时销毁定位
        if (mLocClient != null) {
            // Stopping the client ends the fixes; the sensor is unregistered next so orientation
            // events stop updating the map.
            mLocClient.stop();
        }
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        // The searchers are destroyed here; the next createViewInstance makes new ones through the
        // setup methods.
        mSearch.destroy();
        mPoiSearch.destroy();
        mSuggestionSearch.destroy();

        // The location layer is turned off before the map is destroyed.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        super.onDropViewInstance(mMapView);
    }


}
