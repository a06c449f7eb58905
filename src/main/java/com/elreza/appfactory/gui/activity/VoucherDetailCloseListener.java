/*
 * Ends the voucher detail screen when the bound close view is clicked by finishing the
 * MyVoucherDetail passed in at construction.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 关闭按钮事件
 */
class VoucherDetailCloseListener implements View.OnClickListener {

	final MyVoucherDetail activity;

	VoucherDetailCloseListener(MyVoucherDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}
}
