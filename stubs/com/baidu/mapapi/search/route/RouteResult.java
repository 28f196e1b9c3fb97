// Stand-in for the Baidu map SDK's route results: the lines a route search planned.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class RouteResult<L extends RouteLine> extends SearchResult {
    List<L> mRouteLines;

    public List<L> getRouteLines() {
        return mRouteLines;
    }
}
