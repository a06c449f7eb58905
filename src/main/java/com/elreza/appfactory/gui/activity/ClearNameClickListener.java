/*
 * Empties the name field on the address-saving screen when clicked; no other field is touched.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ClearNameClickListener implements View.OnClickListener {

	ClearNameClickListener(SaveAddressActivity activity) {
		this.activity = activity;
	}

	final SaveAddressActivity activity;

	@Override
	public void onClick(View v) {
		activity.nameEdit.setText("");
	}

}
