// 替身：百度定位 SDK 的 LocationClient。不连百度定位服务：
// start()/requestLocation() 把设置给出的位置（Java 系统属性 appfactory.location，格式 "经度,纬度"）
// 在主线程交给已注册的监听器；没有设置时报告一次定位失败（locType 167）。
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean started;

	/**
	 * The context is ignored, whereas the SDK's client uses it to start its location service.
	 */
	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	// 启动定位服务，启动后定位一次
	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	// 请求一次定位，结果在主线程回调
	public void requestLocation() {
		if (!started) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				BDLocation location = locate();
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	private static BDLocation locate() {
		BDLocation location = new BDLocation();
		String setting = System.getProperty("appfactory.location");
		String[] parts = setting == null ? new String[0] : setting.split(",");
		if (parts.length == 2) {
			try {
				location.setLongitude(Double.parseDouble(parts[0].trim()));
				location.setLatitude(Double.parseDouble(parts[1].trim()));
				location.setLocType(BDLocation.TypeNetWorkLocation);
				return location;
			} catch (NumberFormatException e) {
				// 设置格式不对，按定位失败处理
			}
		}
		location.setLocType(BDLocation.TypeServerError);
		return location;
	}
}
