// Stand-in for React Native's ReadableArray: an array handed in from JavaScript.
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    int getInt(int index);

    double getDouble(int index);

    String getString(int index);

    ReadableArray getArray(int index);

    ReadableMap getMap(int index);
}
