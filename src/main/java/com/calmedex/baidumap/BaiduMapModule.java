/*
 * Registers a native module with no methods of its own; JavaScript finds it only by the string
 * getName returns.
 */
package com.calmedex.baidumap;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Exposed to JavaScript under the name "BaiduMapModule".
 */
public class BaiduMapModule extends ReactContextBaseJavaModule {
    public BaiduMapModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "BaiduMapModule";
    }
}
