package com.baidu.location;

/**
 * Stand-in for the Baidu Location SDK's client options. Only the GPS switch and the scan span
 * are kept (see LocationClient); the coordinate type and the address choice change nothing.
 */
public class LocationClientOption {
	boolean openGps;
	int scanSpan;

	public boolean isOpenGps() {
		return openGps;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
