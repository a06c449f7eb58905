/*
 * Finishes AboutActivity on click, so the user leaves the about screen.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 返回
 */
class AboutReturnListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutReturnListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
