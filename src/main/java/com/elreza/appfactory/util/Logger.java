/*
 * Logs at debug level and holds a process-wide density that stays 0 until set.
 */
package com.elreza.appfactory.util;

import android.util.Log;

/**
 * 日志工具，并保存屏幕密度（HomeViewPagerActivity 取得后写入，dpToPx 使用）
 */
public class Logger {

	public static float density;

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
