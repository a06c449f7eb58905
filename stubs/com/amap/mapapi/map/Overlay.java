// 替身：高德地图旧版 SDK 的 Overlay：MapView 上的覆盖层，由 MapView 依次绘制并分发点击。
package com.amap.mapapi.map;

import android.graphics.Canvas;

import com.amap.mapapi.core.GeoPoint;

public abstract class Overlay {

	public abstract void draw(Canvas canvas, MapView mapView, boolean shadow);

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
