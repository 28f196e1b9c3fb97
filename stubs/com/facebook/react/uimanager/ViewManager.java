// Stand-in for React Native's ViewManager, with the host's part: making a view under its tag,
// setting its props by @ReactProp name. Commands and drops are called directly, as the host does.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;
import java.util.Map;

public abstract class ViewManager<T extends View> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public T createView(int reactTag, ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        view.setId(reactTag);
        return view;
    }

    /** Props arrive as JavaScript values: numbers as Double, objects and arrays as maps and arrays. */
    public void updateProperties(T view, Map<String, Object> props) throws Exception {
        for (Map.Entry<String, Object> prop : props.entrySet()) {
            Method setter = findSetter(prop.getKey());
            Class<?> type = setter.getParameterTypes()[1];
            Object value = Arguments.makeNativeObject(prop.getValue());
            if (type == int.class) {
                value = ((Number) value).intValue();
            } else if (type == float.class) {
                value = ((Number) value).floatValue();
            }
            setter.invoke(this, view, value);
        }
    }

    private Method findSetter(String name) throws NoSuchMethodException {
        for (Method method : getClass().getMethods()) {
            ReactProp prop = method.getAnnotation(ReactProp.class);
            if (prop != null && prop.name().equals(name)) {
                return method;
            }
        }
        // An unknown prop throws here; React Native skips props without setters.
        throw new NoSuchMethodException(getName() + " has no prop " + name);
    }

    public void receiveCommand(T root, int commandId, ReadableArray args) {
    }

    public void onDropViewInstance(T view) {
    }
}
