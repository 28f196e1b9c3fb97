// Stand-in for the Baidu location SDK's BDLocation: one fix, with its address when one was asked for.
package com.baidu.location;

import android.location.Address;
import android.location.Location;

public class BDLocation {
    private final Location mLocation;
    private final Address mAddress;

    BDLocation(Location location, Address address) {
        mLocation = location;
        mAddress = address == null ? new Address(null) : address;
    }

    public double getLatitude() {
        return mLocation.getLatitude();
    }

    public double getLongitude() {
        return mLocation.getLongitude();
    }

    public float getRadius() {
        return mLocation.getAccuracy();
    }

    public String getProvince() {
        return mAddress.getAdminArea();
    }

    public String getCity() {
        return mAddress.getLocality();
    }

    public String getDistrict() {
        return mAddress.getSubLocality();
    }

    public String getStreet() {
        return mAddress.getThoroughfare();
    }

    public String getStreetNumber() {
        return mAddress.getSubThoroughfare();
    }
}
