/*
 * Opens CityChoiceActivity with the activity's selectedCity as the GPScity extra. It uses request
 * code 1, so the chosen city returns through the activity's onActivityResult.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class MemberServiceCityClickListener implements View.OnClickListener
{

	final MemberServiceActivity	activity;

	MemberServiceCityClickListener(MemberServiceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, CityChoiceActivity.class);
		intent.putExtra("GPScity", activity.selectedCity);
		activity.startActivityForResult(intent, 1);
	}
}
