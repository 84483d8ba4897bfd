package com.baidu.location;

/**
 * Stand-in for the Baidu Location SDK's location listener: LocationClient hands it each fix.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
