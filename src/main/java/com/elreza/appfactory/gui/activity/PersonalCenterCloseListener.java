/*
 * Close button for the personal center that just finishes the activity.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class PersonalCenterCloseListener implements View.OnClickListener {

	final PersonalCenterActivity activity;
	PersonalCenterCloseListener(
			PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
