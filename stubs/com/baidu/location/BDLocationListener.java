// 替身：百度定位 SDK 的定位结果监听接口 BDLocationListener（只有 LocationHelper 用到的回调）。
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
