/*
 * Close button for the pay screen: empties the activity's pay type list, then finishes the
 * activity.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ClearAndFinishListener implements View.OnClickListener {

	final PayOrderFormActivity activity;

	ClearAndFinishListener(PayOrderFormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.payTypeList.clear();
		activity.finish();
	}

}
