/*
 * Validates the address form and starts SaveAddressTask only when every check passes. The trimmed
 * values are written onto the activity's fields before checking, so those fields are updated even
 * when validation fails.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.util.AppUtils;

class SaveAddressSubmitListener implements View.OnClickListener {

	SaveAddressSubmitListener(SaveAddressActivity activity) {
		this.activity = activity;
	}

	final SaveAddressActivity activity;

	@Override
	public void onClick(View v) {
		activity.name = activity.nameEdit.getText().toString().trim();
		activity.contact = activity.phoneEdit.getText().toString().trim();
		activity.streetAddress = activity.addressEdit.getText().toString().trim();
		activity.zip = activity.postcodeEdit.getText().toString().trim();

		// Checks run in order and stop at the first failure, showing one toast: empty name, empty
		// phone, malformed phone, then empty address. The postcode is never checked, so an empty
		// zip still submits.
		if (activity.name.equals("")) {
			AppUtils.showCenteredToast(activity.context, "请输入收货人姓名", Toast.LENGTH_SHORT);
		}
		else if (activity.contact.equals("")) {
			AppUtils.showCenteredToast(activity.context, "请输入联系电话", Toast.LENGTH_SHORT);
		}
		else if (!activity.isValidPhone(activity.contact)) {
			AppUtils.showCenteredToast(activity.context, "请输入格式正确的电话号码", Toast.LENGTH_SHORT);
		}
		else if (activity.streetAddress.equals("")) {
			AppUtils.showCenteredToast(activity.context, "请输入收货地址", Toast.LENGTH_SHORT);
		}
		else {
			new SaveAddressTask(activity).execute();
		}
	}

}
