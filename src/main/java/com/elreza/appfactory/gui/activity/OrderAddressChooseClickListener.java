/*
 * Routes a tap on the order form's address area: with no addresses held, it opens the add-address
 * screen under request code 8. Otherwise it opens the address list with the current selection
 * under request code 9.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

// 未加载则跳转去新增.
class OrderAddressChooseClickListener implements View.OnClickListener {

	final OrderFormActivity activity;

	OrderAddressChooseClickListener(OrderFormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The null test runs first, so size() is never called on a missing list; an empty list is
		// treated the same as no list.
		if (activity.addresses == null || activity.addresses.size() == 0) {
			/* 未加载收货地址列表.进入新增页面 */
			Intent intent = new Intent(activity, SaveAddressActivity.class);
			activity.startActivityForResult(intent, 8);
		} else {
			/* 已加载收货地址列表. */
			Intent intent = new Intent(activity, AddressListActivity.class);
			intent.putExtra("addressList", activity.addresses);
			intent.putExtra("addressId", activity.addressId);
			activity.startActivityForResult(intent, 9);
		}
	}
}
