/*
 * Asks the goods detail screen to load its details again whenever the bound view is tapped.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class GoodDetailReloadListener implements OnClickListener {

	final GoodDetailActivity activity;

	GoodDetailReloadListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadDetails();
	}
}
