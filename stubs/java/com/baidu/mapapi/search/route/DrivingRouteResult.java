package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu map search service's driving route result. The stand-in plans no driving
 * routes, so none is ever delivered.
 */
public class DrivingRouteResult extends SearchResult {
}
