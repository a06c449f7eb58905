/*
 * Reloads the SubbranchActivity branch list through loadBranchCached with true whenever the bound
 * view is clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SubbranchFilterClickListener implements OnClickListener {
	final SubbranchActivity activity;

	SubbranchFilterClickListener(SubbranchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadBranchCached(true);
	}
}
