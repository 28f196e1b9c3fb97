/*
 * Launches navigation in the AMap app: one static method packs the destination and display options
 * into a navi URI and starts a view intent addressed only to that app's package, from any context.
 */
package com.calmedex.baidumap;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the AMap app.
 */
public class AMapUtil {
    /**
     * Starts AMap's navigation to the point through the app's public URI scheme.
     */
    public static void goToNaviActivity(Context context, String sourceApplication, String poiname,
                                        double lat, double lon, int dev, int style) {
        // Doubles enter as their String.valueOf text, so a latitude of 30.2741 ends up as
        // lat=30.2741 in the query.
        Uri uri = Uri.parse("androidamap://navi?sourceApplication=" + sourceApplication
                + "&poiname=" + poiname + "&lat=" + lat + "&lon=" + lon + "&dev=" + dev + "&style=" + style);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // With the package pinned, only AMap can take the intent; if no installed activity
        // matches, startActivity throws ActivityNotFoundException.
        intent.setPackage("com.autonavi.minimap");
        // The context may not be an Activity, and starting an activity from a non-activity context
        // needs this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
