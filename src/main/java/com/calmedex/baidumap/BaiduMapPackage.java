/*
 * Hands React Native the map plugin's pieces: three native modules (map, geolocation and the
 * simple-map distance helper) and three view managers (cluster map, simple map and the main map
 * view). The Context given to the constructor is kept only for the SDK start-up call made in
 * createViewManagers.
 */
package com.calmedex.baidumap;

import android.content.Context;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers the map native modules and view managers with React Native; the stored context
 * initialises the map SDK before any map view is made.
 */
public class BaiduMapPackage implements ReactPackage {
    private Context mContext;

    public BaiduMapPackage(Context context) {
        mContext = context;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(
                new BaiduMapModule(reactContext),
                new GeolocationModule(reactContext),
                new SimpleMapModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Only this manager receives the stored Context, and initSDK runs each time React Native
        // asks for the view managers, before the list is returned.
        RNBaiduMapView baiduMapView = new RNBaiduMapView();
        baiduMapView.initSDK(mContext);
        return Arrays.<ViewManager>asList(
                new RNClusterMapView(),
                new RNSimpleMapView(),
                baiduMapView);
    }

    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }
}
