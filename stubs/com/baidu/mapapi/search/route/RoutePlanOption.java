// Stand-in for the Baidu map SDK's route plan options: where a route starts and ends.
package com.baidu.mapapi.search.route;

@SuppressWarnings("unchecked")
public class RoutePlanOption<T extends RoutePlanOption<T>> {
    PlanNode mFrom;
    PlanNode mTo;

    public T from(PlanNode from) {
        mFrom = from;
        return (T) this;
    }

    public T to(PlanNode to) {
        mTo = to;
        return (T) this;
    }
}
