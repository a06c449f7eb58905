/*
 * Forwards a click on its view to GoodsActivity.sortByThree and holds no state of its own.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class GoodsRightSortClickListener implements View.OnClickListener {
	final GoodsActivity activity;

	GoodsRightSortClickListener(GoodsActivity goodsActivity) {
		this.activity = goodsActivity;
	}

	@Override
	public void onClick(View v) {
		activity.sortByThree();
	}
}
