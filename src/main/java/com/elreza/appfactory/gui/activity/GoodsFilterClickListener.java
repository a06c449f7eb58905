package com.elreza.appfactory.gui.activity;

import android.view.View;

class GoodsFilterClickListener implements View.OnClickListener {
	final GoodsActivity activity;

	GoodsFilterClickListener(GoodsActivity goodsActivity) {
		this.activity = goodsActivity;
	}

	@Override
	public void onClick(View v) {
		activity.sortByThree();
	}
}
