// Stand-in for React Native's Arguments: makes the maps and arrays that cross to and from JavaScript.
package com.facebook.react.bridge;

import java.util.List;
import java.util.Map;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    /** Nested maps and lists become maps and arrays, as JavaScript objects do. */
    public static WritableNativeMap makeNativeMap(Map<String, ?> values) {
        WritableNativeMap map = new WritableNativeMap();
        values.forEach((key, value) -> map.put(key, makeNativeObject(value)));
        return map;
    }

    public static WritableNativeArray makeNativeArray(List<?> values) {
        WritableNativeArray array = new WritableNativeArray();
        values.forEach(value -> array.push(makeNativeObject(value)));
        return array;
    }

    @SuppressWarnings("unchecked")
    public static Object makeNativeObject(Object value) {
        if (value instanceof Map) {
            return makeNativeMap((Map<String, ?>) value);
        }
        return value instanceof List ? makeNativeArray((List<?>) value) : value;
    }
}
