/*
 * Selects the neutral option by setting activity.gender and leaving only the middle indicator
 * visible.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

// 选择性别：中性
class GenderMiddleClickListener implements View.OnClickListener {

	GenderMiddleClickListener(ChangeGender activity) {
		this.activity = activity;
	}

	final ChangeGender activity;

	@Override
	public void onClick(View v) {
		activity.gender = "中性";
		// All three indicators are hidden first, so exactly one is visible afterwards whatever was
		// chosen before.
		activity.manSelected.setVisibility(View.INVISIBLE);
		activity.womanSelected.setVisibility(View.INVISIBLE);
		activity.middleSelected.setVisibility(View.INVISIBLE);
		activity.middleSelected.setVisibility(View.VISIBLE);
	}

}
