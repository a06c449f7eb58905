/*
 * Selects the female option by setting activity.gender and leaving only the female indicator
 * visible.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

// 选择性别：女
class GenderWomanClickListener implements View.OnClickListener {

	GenderWomanClickListener(ChangeGender activity) {
		this.activity = activity;
	}

	final ChangeGender activity;

	@Override
	public void onClick(View v) {
		activity.gender = "女";
		// All three indicators are hidden first, so exactly one is visible afterwards whatever was
		// chosen before.
		activity.manSelected.setVisibility(View.INVISIBLE);
		activity.womanSelected.setVisibility(View.INVISIBLE);
		activity.middleSelected.setVisibility(View.INVISIBLE);
		activity.womanSelected.setVisibility(View.VISIBLE);
	}

}
