/*
 * Closes the goods screen when the attached view is clicked, by finishing its activity.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final GoodsActivity activity;

	FinishClickListener(GoodsActivity goodsActivity) {
		this.activity = goodsActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
