// 替身：高德地图旧版 SDK 的 MapActivity：承载 MapView 的 Activity。真 SDK 在这里管理地图引擎的生命周期，
// 替身不画地图，只是一个普通的 Activity。
package com.amap.mapapi.map;

import android.app.Activity;

public class MapActivity extends Activity {
}
