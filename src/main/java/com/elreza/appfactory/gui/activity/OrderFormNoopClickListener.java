/*
 * Takes a click and does nothing with it, so the bound view reacts to taps without any visible
 * effect.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

// 不做任何事.
class OrderFormNoopClickListener implements View.OnClickListener {

	final OrderFormActivity activity;

	OrderFormNoopClickListener(OrderFormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

	}
}
