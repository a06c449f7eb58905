/*
 * Opens the intent of a tapped member item, or the login screen when the saved login flag is
 * false.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elreza.appfactory.util.AppHelper;

class PersonalItemClickListener implements AdapterView.OnItemClickListener {

	final PersonalCenterActivity activity;
	PersonalItemClickListener(
			PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// Read from preferences on each tap rather than from the activity's loggedIn field.
		boolean loggedIn = AppHelper.getBooleanPref(
				activity.getApplicationContext(),
				"isUserLoginSuccess", false);
		// Index 0 is skipped and index i maps to memberItems.get(i - 1); for example index 1 opens
		// the first item.
		if (index > 0 && index <= activity.memberItems.size()) {
			if (loggedIn) {
				Intent intent = activity.memberItems
						.get(index - 1).getIntent();
				activity.startActivity(intent);
			} else {
				Intent intent = new Intent(
						activity,
						LoginActivity.class);
				activity.startActivityForResult(intent,
						1);
			}
		}
	}

}
