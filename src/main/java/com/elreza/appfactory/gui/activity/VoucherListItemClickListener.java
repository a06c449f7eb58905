/*
 * Opens MyVoucherDetail for the tapped voucher, passing its id as the "voucherId" extra.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


/**
 * 代金券列表点击事件
 */
class VoucherListItemClickListener implements AdapterView.OnItemClickListener {

	final MyVoucherListActivity activity;

	VoucherListItemClickListener(MyVoucherListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		int index = 0;
		// When loaded is true one row precedes the vouchers, otherwise two; for example, position
		// 2 while not loaded gives index 0. Taps outside the voucher rows are ignored.
		if (activity.loaded) {
			if (position == 0 || position > activity.vouchers.size()) {
				return;
			}
			index = position - 1;
		} else {
			if (position <= 1 || position > activity.vouchers.size() + 1) {
				return;
			}
			index = position - 2;
		}
		Intent intent = new Intent(activity, MyVoucherDetail.class);
		intent.putExtra("voucherId", activity.vouchers.get(index).getId());
		activity.startActivity(intent);

	}

}
