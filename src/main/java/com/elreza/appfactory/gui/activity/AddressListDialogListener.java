/*
 * Click listener for a dialog in the address list screen; it keeps a reference to that activity
 * but takes no action on any button.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

class AddressListDialogListener implements DialogInterface.OnClickListener {

	final AddressListActivity activity;
	
	AddressListDialogListener(AddressListActivity activity) {
		this.activity = activity;
	}

	/**
	 * 对话框点击事件，无效果
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
