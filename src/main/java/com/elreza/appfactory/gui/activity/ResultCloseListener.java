/*
 * Close button on the pay result screen that finishes the activity.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ResultCloseListener implements View.OnClickListener {

	final PayOrderResultActivity activity;
	ResultCloseListener(PayOrderResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
