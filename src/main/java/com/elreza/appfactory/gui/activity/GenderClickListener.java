/*
 * Asks ApplyMemberActivity to show its gender popup each time the view is clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 弹出性别选择框
 */
class GenderClickListener implements View.OnClickListener {

	final ApplyMemberActivity activity;

	GenderClickListener(ApplyMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showGenderPopup();
	}

}
