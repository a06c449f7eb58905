/*
 * Forwards a click on its view to GoodsActivity.sortByOne and holds no state of its own.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class GoodsMiddleSortClickListener implements View.OnClickListener {
	final GoodsActivity activity;

	GoodsMiddleSortClickListener(GoodsActivity goodsActivity) {
		this.activity = goodsActivity;
	}

	@Override
	public void onClick(View v) {
		activity.sortByOne();
	}
}
