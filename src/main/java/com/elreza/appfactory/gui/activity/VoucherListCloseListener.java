/*
 * Ends the voucher list screen when the bound view is clicked by finishing the
 * MyVoucherListActivity passed in at construction.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 关闭按钮监听器
 */
class VoucherListCloseListener implements View.OnClickListener {

	final MyVoucherListActivity activity;

	VoucherListCloseListener(MyVoucherListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}
}
