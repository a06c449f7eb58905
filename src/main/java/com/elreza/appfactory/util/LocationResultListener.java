/*
 * Bridges the Baidu location SDK callback to LocationHelper: each location received is passed
 * unchanged to helper.onLocationResult, on whatever thread the SDK calls it.
 */
package com.elreza.appfactory.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 百度定位结果监听，把结果交给 LocationHelper
 */
class LocationResultListener implements BDLocationListener {
	final LocationHelper helper;

	LocationResultListener(LocationHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		helper.onLocationResult(location);
	}
}
