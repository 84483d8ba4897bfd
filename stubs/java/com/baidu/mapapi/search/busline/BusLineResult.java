package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Date;
import java.util.List;

/**
 * Stand-in for the Baidu map search service's bus-line result: the line's stations in order and
 * its first and last bus (times of day), or nulls with RESULT_NOT_FOUND.
 */
public class BusLineResult extends SearchResult {
	List<BusStation> stations;
	Date startTime;
	Date endTime;

	public Date getStartTime() {
		return startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public List<BusStation> getStations() {
		return stations;
	}

	public static class BusStation {
		private String title;

		BusStation(String title) {
			this.title = title;
		}

		public String getTitle() {
			return title;
		}
	}
}
