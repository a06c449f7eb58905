/*
 * Reacts to the app's location broadcast: it stores the received location string on the activity
 * and in preferences under "location", then calls loadTakeout so data is fetched for the new
 * position.
 */
package com.elreza.appfactory.gui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elreza.appfactory.util.AppHelper;

/**
 * 接收定位广播
 * 
 */
class TakeoutLocationReceiver extends BroadcastReceiver {
	final VisitingSericeActivity activity;
	
	TakeoutLocationReceiver(VisitingSericeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action is ignored.
		if (intent.getAction().equals("com.elreza.appfactory.broadcast.location")) {
			activity.location = intent.getStringExtra("location");
			// 保存经纬度坐标
			AppHelper.saveString(activity.context, "location",
					activity.location);
			
			// 加载数据
			activity.loadTakeout();
		}
	}
}
