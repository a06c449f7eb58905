/*
 * Shows a SubbranchCallDialog listing the branches from the activity's goodsDetails, which must
 * already be loaded when the view is clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.gui.widget.SubbranchCallDialog;

class SubbranchCallClickListener implements View.OnClickListener {
	final GoodDetailActivity activity;

	SubbranchCallClickListener(GoodDetailActivity goodDetailActivity) {
		this.activity = goodDetailActivity;
	}

	@Override
	public void onClick(View v) {
		SubbranchCallDialog dialog = new SubbranchCallDialog(activity, activity.goodsDetails.getBranchs());
		dialog.show();
	}
}
