/*
 * Turns one land record sent from JavaScript into a clustering item. Position, title and id are
 * fixed at construction, and the marker bitmap is drawn on demand from the custom_marker layout.
 * The land type chooses the marker's background and one-character label, while the extra-info
 * Bundle carries the land id for whoever reads it back from the marker.
 */
package com.calmedex.baidumap;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.facebook.react.bridge.ReadableMap;
import com.calmedex.baidumap.clusterutil.clustering.ClusterItem;

public class LandClusterItem implements ClusterItem {
    public static final String TAG = "LandClusterItem";
    private Context mContext;
    private final LatLng mPosition;
    private int mLandtype;
    private String mTitle;
    private String mLandId;
    private Bundle mBundle;

    public LandClusterItem(ReadableMap option, Context context) {
        mContext = context;
        double lat = option.getDouble("lat");
        double lng = option.getDouble("lng");
        mBundle = new Bundle();
        mPosition = new LatLng(lat, lng);
        mLandtype = option.getInt("type");
        mTitle = option.getString("title");

        // Stored under "landid"; the Bundle's "type" entry is always 0 and does not follow
        // mLandtype.
        int landid = option.getInt("id");
        mBundle.putInt("landid", landid);
        mBundle.putInt("type", 0);
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {

        // Each call inflates a new view and renders a new bitmap, so nothing is cached between
        // calls.
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View marker = layoutInflater.inflate(R.layout.custom_marker, null);
        TextView markerview = marker.findViewById(R.id.marker_id);

        // Types 1, 2 and 3 get their own icons, with 1 and 3 sharing the same label; any other
        // value, such as 0 or 7, falls to the last branch. Only type 1 sets its own text colour.
        if (mLandtype == 1) {
            //住宅
            Log.i(TAG, "cluster item landtype ------->  " + mLandtype);
            markerview.setBackgroundResource(R.mipmap.icon_zhuzai);
            markerview.setText("住");
            markerview.setTextColor(Color.rgb(31, 26, 21));
        } else if (mLandtype == 2) {
            //商铺
            markerview.setBackgroundResource(R.mipmap.icon_land);
            markerview.setText("商");
        } else if (mLandtype == 3) {
            //商住
            markerview.setBackgroundResource(R.mipmap.icon_shangzhu);
            markerview.setText("住");
        } else {
            //其他
            markerview.setBackgroundResource(R.mipmap.icon_otherlands);
            markerview.setText("它");
        }
        return BitmapDescriptorFactory.fromView(marker);
    }


    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public Bundle getExtraInfo() {
        return mBundle;
    }
}
