/*
 * Finishes SubbranchActivity when the bound view is clicked; nothing else is done.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SubbranchCloseListener implements OnClickListener {
	final SubbranchActivity activity;

	SubbranchCloseListener(SubbranchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
