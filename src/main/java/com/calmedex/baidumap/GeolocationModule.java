/*
 * Registers an empty native module; getName's string is the key JavaScript looks it up by, so
 * renaming it breaks every caller.
 */
package com.calmedex.baidumap;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Exposed to JavaScript under the name "GeolocationModule".
 */
public class GeolocationModule extends ReactContextBaseJavaModule {
    public GeolocationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "GeolocationModule";
    }
}
