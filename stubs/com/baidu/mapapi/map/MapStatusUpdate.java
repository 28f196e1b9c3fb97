// Stand-in for the Baidu map SDK's MapStatusUpdate: a change of the map status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 21;
    private final MapStatus mStatus;
    private final LatLngBounds mBounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        mStatus = status;
        mBounds = bounds;
    }

    /** Bounds are shown whole: each zoom level halves the degrees that the map spans. */
    MapStatus apply(MapStatus now) {
        if (mBounds != null) {
            double span = Math.max(mBounds.northeast.latitude - mBounds.southwest.latitude,
                    mBounds.northeast.longitude - mBounds.southwest.longitude);
            float zoom = span > 0 ? (float) (Math.log(360 / span) / Math.log(2)) : now.zoom;
            return new MapStatus(mBounds.getCenter(), clamp(zoom), now.overlook);
        }
        return new MapStatus(mStatus.target != null ? mStatus.target : now.target,
                Float.isNaN(mStatus.zoom) ? now.zoom : clamp(mStatus.zoom), now.overlook);
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
