/*
 * Closes the payment order detail screen when the view it is attached to is clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class PayOrderDetailCloseListener implements View.OnClickListener {

	final PayOrderDetailActivity activity;
	PayOrderDetailCloseListener(PayOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
