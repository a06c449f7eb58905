/*
 * Selects the male option by setting activity.gender and leaving only the male indicator visible.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

// 选择性别：男
class GenderManClickListener implements View.OnClickListener {

	GenderManClickListener(ChangeGender activity) {
		this.activity = activity;
	}

	final ChangeGender activity;

	@Override
	public void onClick(View v) {
		activity.gender = "男";
		// All three indicators are hidden first, so exactly one is visible afterwards whatever was
		// chosen before.
		activity.manSelected.setVisibility(View.INVISIBLE);
		activity.womanSelected.setVisibility(View.INVISIBLE);
		activity.middleSelected.setVisibility(View.INVISIBLE);
		activity.manSelected.setVisibility(View.VISIBLE);
	}

}
