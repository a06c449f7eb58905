package com.elreza.appfactory.gui.activity;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener {

	FinishClickListener3(PersonalDataActivity activity) {
		this.activity = activity;
	}

	final PersonalDataActivity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
