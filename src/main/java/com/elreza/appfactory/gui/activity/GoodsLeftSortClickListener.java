/*
 * Forwards a click on its view to GoodsActivity.sortByTwo and holds no state of its own.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class GoodsLeftSortClickListener implements View.OnClickListener {
	final GoodsActivity activity;

	GoodsLeftSortClickListener(GoodsActivity goodsActivity) {
		this.activity = goodsActivity;
	}

	@Override
	public void onClick(View v) {
		activity.sortByTwo();
	}
}
