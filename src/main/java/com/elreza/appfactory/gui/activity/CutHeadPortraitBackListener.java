/*
 * Finishes CutHeadPortraitActivity when clicked, closing that screen.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class CutHeadPortraitBackListener implements View.OnClickListener {

	CutHeadPortraitBackListener(CutHeadPortraitActivity activity) {
		this.activity = activity;
	}

	final CutHeadPortraitActivity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
