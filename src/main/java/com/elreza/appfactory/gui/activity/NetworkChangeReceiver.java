/*
 * On each connectivity broadcast, checks whether mobile data or Wi-Fi is connected. If one is and
 * no update prompt has been shown, it starts a GridClientUpdateTask for HomeGridViewActivity.
 */
package com.elreza.appfactory.gui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkChangeReceiver extends BroadcastReceiver {
	final HomeGridViewActivity activity;

	NetworkChangeReceiver(HomeGridViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		ConnectivityManager conMan = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getNetworkInfo returns null for a network type the device lacks, so each result is
		// null-checked before isConnected.
		NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if ((mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected())) {
			if (!activity.updatePrompted) {
				new GridClientUpdateTask(activity).execute();
			}
		}

	}
}
