package com.baidu.location;

/**
 * Stand-in for the Baidu Location SDK's client options. Only the scan span changes what the
 * stand-in does (see LocationClient); the rest is kept as given.
 */
public class LocationClientOption {
	boolean openGps;
	String coorType;
	boolean isNeedAddress;
	int scanSpan;

	public boolean isOpenGps() {
		return openGps;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
