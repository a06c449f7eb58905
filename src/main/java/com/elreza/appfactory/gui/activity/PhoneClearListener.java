/*
 * Empties the order form's phone input whenever the bound clear control is clicked, leaving every
 * other field as it was.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class PhoneClearListener implements View.OnClickListener {

	final OrderFormActivity activity;

	PhoneClearListener(OrderFormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.phoneEdit.setText("");
	}
}
