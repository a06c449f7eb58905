package com.elreza.appfactory.gui.activity;

import android.view.View;

class GoodsReloadClickListener implements View.OnClickListener {
	final GoodsActivity activity;

	GoodsReloadClickListener(GoodsActivity goodsActivity) {
		this.activity = goodsActivity;
	}

	@Override
	public void onClick(View v) {
		activity.sortByTwo();
	}
}
