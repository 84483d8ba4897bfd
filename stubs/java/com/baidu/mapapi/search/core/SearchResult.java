package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu map search service's result base: the outcome of a search.
 */
public class SearchResult {
	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}

	public ERRORNO error;
}
