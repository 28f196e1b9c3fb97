// Stand-in for React Native's ReactContextBaseJavaModule, with the host's call of a @ReactMethod.
package com.facebook.react.bridge;

import java.lang.reflect.Method;

public abstract class ReactContextBaseJavaModule implements NativeModule {
    /**
     * The context is dropped; React Native keeps it.
     */
    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    }

    /** What the host does when JavaScript calls this module's method of that name. */
    public void invoke(String name, Object... args) throws Exception {
        for (Method method : getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(ReactMethod.class)) {
                method.invoke(this, args);
                return;
            }
        }
        throw new NoSuchMethodException(getName() + "." + name + " is no @ReactMethod");
    }
}
