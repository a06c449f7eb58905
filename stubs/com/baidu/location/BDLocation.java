// 替身：百度定位 SDK 的定位结果 BDLocation（经纬度与结果类型，类型码同百度 SDK：61 GPS、161 网络定位、167 定位失败）。
package com.baidu.location;

/**
 * Only position and type are kept, a small subset of the fields on the SDK's BDLocation.
 */
public class BDLocation {

	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;
	public static final int TypeServerError = 167;

	private double latitude;
	private double longitude;
	private int locType;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public int getLocType() {
		return locType;
	}

	public void setLocType(int locType) {
		this.locType = locType;
	}
}
