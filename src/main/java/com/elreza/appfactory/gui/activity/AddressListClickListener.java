/*
 * Opens the address list screen when the bound view on the personal data screen is clicked,
 * leaving that screen underneath on the back stack.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class AddressListClickListener implements View.OnClickListener {

	AddressListClickListener(PersonalDataActivity activity) {
		this.activity = activity;
	}

	final PersonalDataActivity activity;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddressListActivity.class);
		activity.startActivity(intent);
	}

}
