// Stand-in for the Baidu map SDK's MyLocationConfiguration: how the location dot follows the user.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }
}
