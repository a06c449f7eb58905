package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AddressItemClickListener implements AdapterView.OnItemClickListener {

	final AddressListActivity activity;
	AddressItemClickListener(AddressListActivity addresslistactivity) {

		activity = addresslistactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		if (i > activity.addresses.size()) {
			return;
		}
		Intent intent = new Intent(activity,
				SaveAddressActivity.class);
		intent.putExtra("useraddress",
				activity.addresses
						.get(i - 1));
		activity.startActivityForResult(intent, 201);
	}

}
