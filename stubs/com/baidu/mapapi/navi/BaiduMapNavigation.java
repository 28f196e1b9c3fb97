// Stand-in for the Baidu map SDK's BaiduMapNavigation: starts the Baidu Maps app through its
// public direction URI and says whether an app took it.
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapNavigation {
    public static boolean openBaiduMapNavi(NaviParaOption option, Context context) {
        Uri uri = Uri.parse("baidumap://map/direction?mode=driving&origin="
                + end(option.mStartPoint, option.mStartName) + "&destination="
                + end(option.mEndPoint, option.mEndName));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    private static String end(LatLng point, String name) {
        return Uri.encode("name:" + name + "|latlng:" + point.latitude + "," + point.longitude);
    }
}
