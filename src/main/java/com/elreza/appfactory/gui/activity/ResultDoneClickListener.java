/*
 * Done button on the pay result screen: clears the saved current order number, sets the orderend
 * flag, then finishes.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.util.AppHelper;

class ResultDoneClickListener implements View.OnClickListener {
	final PayOrderResultActivity activity;
	ResultDoneClickListener(PayOrderResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Same key that SubmitOrderTask writes the new order number under.
		AppHelper.saveString(activity.getApplicationContext(),
				"currengOrderNum", "");
		AppHelper.saveBoolean(activity.getApplicationContext(),
				"orderend", true);
		activity.finish();
	}

}
