package com.elreza.appfactory.gui.activity;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {

	final PayOrderDetailActivity activity;
	FinishClickListener2(PayOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
