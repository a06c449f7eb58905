package com.elreza.appfactory.gui.activity;

import android.view.View;

class GoodsRetryClickListener implements View.OnClickListener {
	final GoodsActivity activity;

	GoodsRetryClickListener(GoodsActivity goodsActivity) {
		this.activity = goodsActivity;
	}

	@Override
	public void onClick(View v) {
		activity.sortByOne();
	}
}
