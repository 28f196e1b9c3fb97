// Stand-in for the Baidu map SDK's RouteLine: a planned way from start to end, with its length in
// metres. The stand-in plans one straight line.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.utils.DistanceUtil;

public class RouteLine {
    private PlanNode mStarting;
    private PlanNode mTerminal;

    void set(PlanNode starting, PlanNode terminal) {
        mStarting = starting;
        mTerminal = terminal;
    }

    public PlanNode getStarting() {
        return mStarting;
    }

    public PlanNode getTerminal() {
        return mTerminal;
    }

    public int getDistance() {
        return (int) Math.round(DistanceUtil.getDistance(mStarting.getLocation(), mTerminal.getLocation()));
    }
}
