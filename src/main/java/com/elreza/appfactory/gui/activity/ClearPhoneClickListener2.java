package com.elreza.appfactory.gui.activity;

import android.view.View;

class ClearPhoneClickListener2 implements View.OnClickListener {

	ClearPhoneClickListener2(RegisterActivity activity) {
		this.activity = activity;
	}

	final RegisterActivity activity;

	@Override
	public void onClick(View v) {
		activity.accountInput.setText("");
	}

}
