/*
 * Click listener bound to a SubbranchActivity whose onClick does nothing, so clicks on its view
 * have no effect.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class EmptyClickListener implements OnClickListener {
	final SubbranchActivity activity;

	EmptyClickListener(SubbranchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Empty
	}
}
