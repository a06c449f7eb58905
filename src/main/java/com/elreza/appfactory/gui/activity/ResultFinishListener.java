/*
 * Finishes the pay result screen when its view is clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ResultFinishListener implements View.OnClickListener {

	final PayOrderResultActivity activity;
	ResultFinishListener(PayOrderResultActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
