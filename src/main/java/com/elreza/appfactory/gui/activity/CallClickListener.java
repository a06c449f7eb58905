/*
 * On each tap, opens a call dialog listing the phone numbers from the detail screen's current
 * activity details.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.elreza.appfactory.gui.widget.CallDialog;

class CallClickListener implements OnClickListener{

	final GoodDetailActivity activity;
	

	CallClickListener(GoodDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		new CallDialog(activity, activity.activityDetails.getPhones()).show();
	}
}
