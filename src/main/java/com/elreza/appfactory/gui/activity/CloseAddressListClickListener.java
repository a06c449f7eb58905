/*
 * Closes the address list screen on click by calling finish on the AddressListActivity it was
 * built with.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class CloseAddressListClickListener implements View.OnClickListener
{

	final AddressListActivity	activity;

	CloseAddressListClickListener(AddressListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
