// Stand-in for the Baidu map SDK's MassTransitRouteLine: a transit line in steps, here one ride from
// start to end at a bus's average speed.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MassTransitRouteLine extends RouteLine {
    private static final int BUS_METRES_PER_SECOND = 5;

    public List<List<TransitStep>> getNewSteps() {
        LatLng from = getStarting().getLocation();
        LatLng to = getTerminal().getLocation();
        String instructions = String.format(Locale.ROOT, "乘车从(%.5f, %.5f)到(%.5f, %.5f)，%d米",
                from.latitude, from.longitude, to.latitude, to.longitude, getDistance());
        // Unlike the SDK's steps from the planned route, this one step lasts the straight-line
        // metres over 5, truncated: 1234 m gives 246 s.
        TransitStep step = new TransitStep(getDistance(), getDistance() / BUS_METRES_PER_SECOND, instructions);
        return Collections.singletonList(Collections.singletonList(step));
    }

    public static class TransitStep {
        private final int mDistance;
        private final int mDuration;
        private final String mInstructions;

        TransitStep(int distance, int duration, String instructions) {
            mDistance = distance;
            mDuration = duration;
            mInstructions = instructions;
        }

        public int getDistance() {
            return mDistance;
        }

        public int getDuration() {
            return mDuration;
        }

        public String getInstructions() {
            return mInstructions;
        }
    }
}
