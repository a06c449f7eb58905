/*
 * Long pressing an address row records that address's id in sourceId and asks for delete
 * confirmation.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.AdapterView;


/**
 * 长按删除地址
 */
class AddressLongClickListener implements
		AdapterView.OnItemLongClickListener {

	final AddressListActivity activity;

	AddressLongClickListener(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {

		// The position is shifted down by one, so row 1 maps to the first address.
		activity.sourceId = activity.addresses.get(position - 1).getId();
		activity.confirmDelete();
		return false;
	}
}
