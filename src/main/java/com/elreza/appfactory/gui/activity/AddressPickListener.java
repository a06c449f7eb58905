/*
 * Handles a tap on an address row: when the list was opened from the order form, it returns the
 * chosen address to the caller and closes the list.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;

import com.elreza.appfactory.gui.adapter.ItemSelectCallback;

class AddressPickListener implements ItemSelectCallback {

	AddressPickListener(AddressListActivity activity) {
		this.activity = activity;
	}

	final AddressListActivity activity;

	@Override
	public void onItemSelected(int position) {
		// For any other source value the tap does nothing, and source must be non-null here or
		// equals throws.
		if (activity.source.equals("orderform")) {
			Intent intent = new Intent();
			intent.putExtra("addressItem", activity.addresses.get(position));
			activity.setResult(9, intent);

			activity.finish();
		}
	}

	@Override
	public void onTextSelected(String text) {

	}

}
