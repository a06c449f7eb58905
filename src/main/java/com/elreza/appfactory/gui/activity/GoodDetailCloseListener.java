/*
 * Closes the goods detail screen by finishing its activity when the bound view is tapped.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class GoodDetailCloseListener implements OnClickListener {

	final GoodDetailActivity activity;

	GoodDetailCloseListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
