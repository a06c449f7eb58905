/*
 * Wraps one Baidu LocationClient in a process-wide helper. init must run first with the context
 * and client. startLocating then marks a request as pending and either starts the client or asks
 * it for another fix. onLocationResult broadcasts the fix, and then stop clears the pending flag
 * and stops the client, so isLocating is true only between startLocating and the next result or
 * stop.
 */
package com.elreza.appfactory.util;

import android.content.Context;
import android.content.Intent;

import com.baidu.location.BDLocation;

/**
 * 定位帮助类（单例），封装百度定位的 LocationClient。
 * 定位完成后发送广播 "com.elreza.appfactory.broadcast.location"，
 * 附带字符串 "location"（"经度,纬度"，定位失败时为 ""），然后停止定位。
 */
public class LocationHelper {

	static final String LOCATION_ACTION = "com.elreza.appfactory.broadcast.location";

	private static LocationHelper instance;

	private Context context;

	private com.baidu.location.LocationClient locationClient;

	private boolean locating;

	private LocationHelper() {
	}

	/**
	 * Synchronized so that concurrent first calls still create a single instance.
	 */
	public static synchronized LocationHelper getInstance() {
		if (instance == null) {
			instance = new LocationHelper();
		}
		return instance;
	}

	public void init(Context context, com.baidu.location.LocationClient locationClient) {
		this.context = context;
		this.locationClient = locationClient;
		locationClient.registerLocationListener(new LocationResultListener(this));
	}

	/**
	 * 开始定位：定位服务未启动时启动它（启动即定位一次），已启动时再请求一次定位
	 */
	public void startLocating() {
		locating = true;
		if (!locationClient.isStarted()) {
			locationClient.start();
		} else {
			locationClient.requestLocation();
		}
	}

	/**
	 * 是否正在等待定位结果
	 */
	public boolean isLocating() {
		return locating;
	}

	/**
	 * 启动定位服务
	 */
	public void start() {
		locationClient.start();
	}

	/**
	 * 定位服务是否已启动
	 */
	public boolean isStarted() {
		return locationClient.isStarted();
	}

	public void stop() {
		locating = false;
		locationClient.stop();
	}

	/**
	 * 收到定位结果：广播经纬度（失败时为空串），然后停止定位
	 */
	void onLocationResult(BDLocation location) {
		String result = "";
		// Only GPS and network fix types count; a null location or any other type broadcasts "".
		// For example, longitude 121.47 and latitude 31.23 give "121.47,31.23".
		if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
				|| location.getLocType() == BDLocation.TypeNetWorkLocation)) {
			result = location.getLongitude() + "," + location.getLatitude();
		}
		Logger.log("LocationHelper", "location:" + result);
		Intent intent = new Intent(LOCATION_ACTION);
		intent.putExtra("location", result);
		context.sendBroadcast(intent);
		stop();
	}
}
