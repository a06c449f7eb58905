// 替身：高德地图旧版 SDK（com.amap.mapapi，不在 Maven 仓库中）的 GeoPoint：以微度（度×1E6）保存的经纬度点。
package com.amap.mapapi.core;

public class GeoPoint {

	private final int latitudeE6;
	private final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}
}
