/*
 * Opens the address list screen from the member application screen on click, passing no extras and
 * expecting no result.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 我的地址
 */
class AddressClickListener implements View.OnClickListener {

	AddressClickListener(ApplyMemberActivity activity) {
		this.activity = activity;
	}

	final ApplyMemberActivity activity;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddressListActivity.class);
		activity.startActivity(intent);
	}

}
