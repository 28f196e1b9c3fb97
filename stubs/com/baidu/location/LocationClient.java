// Stand-in for the Baidu location SDK's LocationClient: reads the phone's last known position from
// Android's LocationManager and its address from the Geocoder that getGeocoder gives (the one the
// host sets up), and reports a fix every scan span until stopped.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static Geocoder sGeocoder;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private final Runnable mScan = new Runnable() {
        @Override
        public void run() {
            report();
            if (mOption.mScanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.mScanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        mContext = context;
    }

    /**
     * getGeocoder has no counterpart in the Baidu location SDK; it exists so the host can reach
     * the one shared Geocoder.
     */
    public static synchronized Geocoder getGeocoder(Context context) {
        if (sGeocoder == null) {
            sGeocoder = new Geocoder(context.getApplicationContext());
        }
        return sGeocoder;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        mHandler.removeCallbacks(mScan);
        mHandler.post(mScan);
    }

    public void stop() {
        mHandler.removeCallbacks(mScan);
    }

    private void report() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            if (!mOption.mOpenGps && LocationManager.GPS_PROVIDER.equals(provider)) {
                continue;
            }
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        // With no last known fix from any allowed provider, the stub returns without calling any
        // listener. The SDK instead reports a BDLocation whose location type marks the failure.
        if (newest == null) {
            return;
        }
        Address address = null;
        if (mOption.mIsNeedAddress) {
            try {
                List<Address> found = getGeocoder(mContext)
                        .getFromLocation(newest.getLatitude(), newest.getLongitude(), 1);
                address = found == null || found.isEmpty() ? null : found.get(0);
            } catch (IOException e) {
                address = null;
            }
        }
        for (BDLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onReceiveLocation(new BDLocation(newest, address));
        }
    }
}
