/*
 * Reacts to two broadcasts on behalf of MainActivity. A custom location broadcast sends a push tag
 * through SetPushTagTask, carrying the location, the merchant id and the stored user id. A
 * connectivity change starts ClientUpdateTask when mobile or Wi-Fi is connected. Any other action
 * is ignored.
 */
package com.elreza.appfactory.gui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elreza.appfactory.dto.RequestSetPushTag;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.push.SetPushTagTask;
import com.elreza.appfactory.util.AppHelper;

class MainBroadcastReceiver extends BroadcastReceiver
{

	final MainActivity	activity;

	MainBroadcastReceiver(MainActivity activity)
	{
		this.activity = activity;

	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// 定位变化时更新推送tag，网络连通时检查客户端更新
		String action = intent.getAction();
		if (action.equals("com.elreza.appfactory.broadcast.location"))
		{
			String location = intent.getStringExtra("location");
			// An empty location sends no tag update.
			if (!location.equals(""))
			{
				// 更新tag
				RequestSetPushTag tag = new RequestSetPushTag();
				tag.setLocation(location);
				tag.setMerchantid(activity.resources.getString(R.string.merchantid));
				// This is the saved userId, or an empty string when none is stored.
				tag.setUserid(AppHelper.getString(activity.getApplicationContext(), "userId", ""));
				new SetPushTagTask().execute(tag);
			}
		}
		else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION))
		{
			ConnectivityManager systemService = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobNetInfo = systemService.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiNetInfo = systemService.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// The mobile info may be null and is checked before use. The updateDialogShown test
			// stops further checks once ClientUpdateTask has shown its dialog.
			if (((mobNetInfo != null && mobNetInfo.isConnected()) || wifiNetInfo.isConnected())
					&& !activity.updateDialogShown)
			{
				new ClientUpdateTask(activity).execute();
			}
		}
	}
}
