/*
 * Plays the React Native host for tests on Robolectric. It builds the package's modules and view
 * managers once and creates map views through a named manager. It remembers which manager made
 * each view, so later props and commands go back to that same manager. Calls into JavaScript are
 * caught by a recorder that keeps each payload in order, and last reads them newest first. device
 * seeds the shadow LocationManager and the shared Geocoder that the location client reads, and
 * idle runs the main looper so that posted work such as location scans happens.
 */
package com.calmedex.baidumap;

import android.app.Application;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the React Native host for the tests and the example: registers BaiduMapPackage, makes
 * views by manager name, sets props by name, and plays JavaScript by keeping each view event.
 */
public class MapHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public final ReactApplicationContext react = new ReactApplicationContext(app);
    public final List<NativeModule> modules;
    public final List<ViewManager> managers;
    /** Each event that reached JavaScript: {type, params}. */
    public final List<ReadableMap> events = new ArrayList<>();
    /**
     * Holds only views made by view(); set and command look the view up here, so a view made any
     * other way gives null and a NullPointerException.
     */
    private final Map<MapView, ViewManager> mOwners = new HashMap<>();

    public MapHost() {
        // Each call into JavaScript adds its third argument as one event; a payload that is not a
        // WritableMap makes the cast throw.
        react.setJavaScript((proxy, method, args) -> events.add((WritableMap) args[2]));
        BaiduMapPackage baiduMapPackage = new BaiduMapPackage(app);
        modules = baiduMapPackage.createNativeModules(react);
        managers = baiduMapPackage.createViewManagers(react);
    }

    /**
     * Linear search by getName; an unknown name throws IllegalArgumentException with the name as
     * its message.
     */
    public ViewManager manager(String name) {
        for (ViewManager manager : managers) {
            if (manager.getName().equals(name)) {
                return manager;
            }
        }
        throw new IllegalArgumentException(name);
    }

    @SuppressWarnings("unchecked")
    public MapView view(String managerName) {
        ViewManager manager = manager(managerName);
        // The tag is the number of views made so far plus one, so tags run 1, 2, 3 in creation
        // order; views are never dropped from mOwners, so no tag repeats.
        MapView view = (MapView) manager.createView(mOwners.size() + 1, new ThemedReactContext(react, app));
        mOwners.put(view, manager);
        return view;
    }

    @SuppressWarnings("unchecked")
    public void set(MapView view, String prop, Object value) throws Exception {
        // Sends a single-key props map, so each call applies one prop and a test controls the
        // order in which props reach the manager.
        mOwners.get(view).updateProperties(view, Collections.singletonMap(prop, value));
    }

    @SuppressWarnings("unchecked")
    public void command(MapView view, int command, Object arg) {
        // Wraps arg as a one-element native array, so the manager reads the argument at index 0;
        // the command numbers belong to the manager.
        mOwners.get(view).receiveCommand(view, command,
                com.facebook.react.bridge.Arguments.makeNativeArray(Collections.singletonList(arg)));
    }

    /** The params of the newest event of that type, or null. */
    public ReadableMap last(String type) {
        // Walks back from the end, so the newest match wins; with two onGetGeolocation events this
        // gives the params of the second.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).getString("type").equals(type)) {
                return events.get(i).getMap("params");
            }
        }
        return null;
    }

    public <T extends Overlay> List<T> overlays(MapView view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // getOverlays returns a copy in add order, so the result keeps that order and index 0 is
        // the earliest overlay of that type still on the map.
        for (Overlay overlay : view.getMap().getOverlays()) {
            if (type.isInstance(overlay)) {
                found.add(type.cast(overlay));
            }
        }
        return found;
    }

    public Marker marker(MapView view, String title) {
        for (Marker marker : overlays(view, Marker.class)) {
            // title.equals(getTitle()) skips markers with no title without throwing; the first
            // marker added with that title is returned.
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        return null;
    }

    /** Sets the phone's position and the address the Geocoder gives for it. */
    public void device(double latitude, double longitude, String province, String city, String district) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix goes to the GPS provider, which the location client reads only when its options
        // open GPS; among providers it keeps the fix with the latest time, so stamping now makes
        // this one win.
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setSubLocality(district);
        // Street and number are fixed; province, city and district come from the caller and are
        // stored even when null.
        address.setThoroughfare("文三路");
        address.setSubThoroughfare("90号");
        // getGeocoder keeps one static Geocoder, so this is the same instance the location client
        // asks, and every later lookup returns just this address.
        shadowOf(LocationClient.getGeocoder(app)).setFromLocation(Collections.singletonList(address));
    }

    public void idle(long millis) {
        // Runs main-looper work that is due within millis; idle(0) runs only what is already
        // posted, such as the first scan queued by a location client's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Builds the plain map the tests pass as a marker prop, with keys latitude, longitude and
     * title and boxed double values.
     */
    public static Map<String, Object> point(double latitude, double longitude, String title) {
        Map<String, Object> point = new HashMap<>();
        point.put("latitude", latitude);
        point.put("longitude", longitude);
        point.put("title", title);
        return point;
    }
}
