/*
 * Pay button handler: disables the button, then starts payment through pay() when the pay type
 * buffer reads "1", or otherwise records the chosen pay type with UpdatePayTypeTask.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class PayClickListener implements View.OnClickListener {

	final PayOrderFormActivity activity;
	PayClickListener(PayOrderFormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitButton.setEnabled(false);
		if (!activity.payTypeBuffer.toString().equals("1")) {
			(new UpdatePayTypeTask(activity)).execute(new Void[0]);
			return;
		} else {
			activity.pay();
			return;
		}
	}

}
