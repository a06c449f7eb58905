/*
 * Opens the gender picker on click, preloaded with the current gender.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class PersonalDataGenderClickListener implements View.OnClickListener {

	PersonalDataGenderClickListener(PersonalDataActivity activity) {
		this.activity = activity;
	}

	final PersonalDataActivity activity;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChangeGender.class);
		intent.putExtra("gender", activity.gender);
		// Started for a result under request code 4, which identifies this picker's reply.
		activity.startActivityForResult(intent, 4);
	}

}
