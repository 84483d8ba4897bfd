package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu map search service's public-transport route result. The stand-in plans
 * no transit routes, so none is ever delivered.
 */
public class TransitRouteResult extends SearchResult {
}
