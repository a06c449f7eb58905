/*
 * Finishes ChangeGender on click; this listener passes nothing back.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class GenderReturnClickListener implements View.OnClickListener {

	GenderReturnClickListener(ChangeGender activity) {
		this.activity = activity;
	}

	final ChangeGender activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
