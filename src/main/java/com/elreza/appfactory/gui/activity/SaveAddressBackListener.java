/*
 * Closes the address-saving screen on click without reading or submitting any of its fields.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class SaveAddressBackListener implements View.OnClickListener {

	SaveAddressBackListener(SaveAddressActivity activity) {
		this.activity = activity;
	}

	final SaveAddressActivity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
