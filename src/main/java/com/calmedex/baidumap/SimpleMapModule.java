/*
 * Gives JavaScript a native module, registered as RNSimpleMapViewManager, whose getDistance
 * measures from the shared static mMapCenter to a supplied point and returns the result through a
 * callback. This class only reads mMapCenter; its value is whatever other code last stored there.
 */
package com.calmedex.baidumap;

import android.support.annotation.Nullable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class SimpleMapModule extends ReactContextBaseJavaModule {
    public static final String TAG = "SimpleMapModule";
    public static LatLng mMapCenter;

    public SimpleMapModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNSimpleMapViewManager";
    }

    /**
     * 计算地图中心点到指定位置的距离.
     *
     * @param options longitude : 经度.
     *                latitude : 纬度.
     */
    @ReactMethod
    public void getDistance(ReadableMap options, Callback callback) {

        // Unlike the polygon points, these coordinates are read as numbers, not strings.
        double lng = options.getDouble("longitude");
        double lat = options.getDouble("latitude");

        LatLng start = new LatLng(lat, lng);
        double distance = DistanceUtil.getDistance(mMapCenter, start);
        callback.invoke(distance);
    }

    /**
     * Emits eventName with optional params through the device event emitter, reaching any
     * JavaScript listeners registered for that name.
     */
    private void sendEvent(ReactContext reactContext,
                           String eventName,
                           @Nullable WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

}
