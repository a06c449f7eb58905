/*
 * Closes the order form screen when the bound view is clicked by finishing the activity given at
 * construction.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 关闭按钮事件
 */
class OrderFormCloseListener implements View.OnClickListener {

	final OrderFormActivity activity;

	OrderFormCloseListener(OrderFormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
