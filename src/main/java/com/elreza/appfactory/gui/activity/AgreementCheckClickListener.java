/*
 * Flips the registration screen's agreement flag on each click and swaps the switch image to
 * match, so the icon and the flag stay in step.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.malayouhuo.R;

class AgreementCheckClickListener implements View.OnClickListener {

	AgreementCheckClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	final RegisterActivity activity;

	@Override
	public void onClick(View v) {
		// Each click reverses the state: a checked flag shows the unselected image and becomes
		// false, and the reverse.
		if (activity.agreementChecked) {
			activity.switchButton.setImageDrawable(activity.resources.getDrawable(R.drawable.unselected));
			activity.agreementChecked = false;
		}
		else {
			activity.switchButton.setImageDrawable(activity.resources.getDrawable(R.drawable.selected));
			activity.agreementChecked = true;
		}
	}

}
