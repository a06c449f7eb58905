/*
 * Always opens the address list screen from the order form, passing its held addresses and
 * selected address id, under the same request code 9 as the choose listener's list branch.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class OrderAddressListClickListener implements View.OnClickListener {

	final OrderFormActivity activity;

	OrderAddressListClickListener(OrderFormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 点击之后,弹出收货地址列表
		Intent intent = new Intent(activity, AddressListActivity.class);
		intent.putExtra("addressList", activity.addresses);
		intent.putExtra("addressId", activity.addressId);
		activity.startActivityForResult(intent, 9);
	}

}
