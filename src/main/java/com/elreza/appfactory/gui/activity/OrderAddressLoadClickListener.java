/*
 * Reloads the order form's address list; each click runs a new AddressListLoadTask, since one task
 * instance can execute only once.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class OrderAddressLoadClickListener implements
		View.OnClickListener {

	final OrderFormActivity activity;

	OrderAddressLoadClickListener(OrderFormActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 重新加载收货地址
		AddressListLoadTask task = new AddressListLoadTask(
				activity);
		task.execute();
	}
}
