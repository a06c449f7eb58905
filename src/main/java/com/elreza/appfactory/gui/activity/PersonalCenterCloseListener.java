package com.elreza.appfactory.gui.activity;

import android.view.View;

class PersonalCenterCloseListener implements View.OnClickListener {

	final PersonalCenterActivity activity;
	PersonalCenterCloseListener(
			PersonalCenterActivity personalcenteractivity) {
		this.activity = personalcenteractivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
