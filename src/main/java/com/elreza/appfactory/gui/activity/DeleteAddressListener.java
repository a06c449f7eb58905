/*
 * Handles a dialog button press by building a delete-address request and running AddressDeleteTask
 * on it. The request carries ids from the activity's resources, the current session id and the
 * activity's sourceId.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

import com.elreza.appfactory.dto.RequestDeleteUserAddressDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.text.SessionManager;

class DeleteAddressListener implements DialogInterface.OnClickListener {
	final AddressListActivity activity;

	DeleteAddressListener(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		RequestDeleteUserAddressDto deleteAddress = new RequestDeleteUserAddressDto();
		deleteAddress.setPid(activity.resources.getString(R.string.pid));
		deleteAddress.setSessionid(SessionManager.getSessionId());
		deleteAddress.setMerchantid(activity.resources.getString(R.string.merchantid));
		// sourceId is read at click time rather than in the constructor, so the value sent is
		// whatever the activity holds when the button is pressed.
		deleteAddress.setAddressid(activity.sourceId);
		new AddressDeleteTask(activity).execute(deleteAddress);

	}
}
