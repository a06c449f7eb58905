/*
 * Opens the address editor for a tapped row of the address list, passing the chosen address and
 * waiting for a result under request code 201.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AddressItemClickListener implements AdapterView.OnItemClickListener {

	final AddressListActivity activity;
	AddressItemClickListener(AddressListActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List position runs one ahead of the addresses index, so position 1 reads
		// addresses.get(0) and any position past the list size is ignored.
		if (position > activity.addresses.size()) {
			return;
		}
		Intent intent = new Intent(activity,
				SaveAddressActivity.class);
		intent.putExtra("useraddress",
				activity.addresses
						.get(position - 1));
		activity.startActivityForResult(intent, 201);
	}

}
