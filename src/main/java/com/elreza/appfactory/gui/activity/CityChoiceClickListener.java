/*
 * Opens the city picker from the goods screen and passes it the currently selected city under the
 * "GPScity" extra.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class CityChoiceClickListener implements View.OnClickListener {
	final GoodsActivity activity;

	CityChoiceClickListener(GoodsActivity goodsActivity) {
		this.activity = goodsActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,CityChoiceActivity.class);
		intent.putExtra("GPScity", activity.selectedCity);
		// Request code 1 lets the activity match the picker's reply when it comes back.
		activity.startActivityForResult(intent,1);
	}
}
