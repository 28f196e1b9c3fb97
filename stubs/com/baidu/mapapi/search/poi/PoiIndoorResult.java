// Stand-in for the Baidu map SDK's PoiIndoorResult: places indoors (the stand-in searches none).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
