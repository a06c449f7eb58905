/*
 * Opens CityChoiceActivity for a result with request code 1, passing the activity's lastCity under
 * the "GPScity" extra.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class HomePageCityClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    HomePageCityClickListener(HomePageActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity, CityChoiceActivity.class);
        intent.putExtra("GPScity", this.activity.lastCity);
        this.activity.startActivityForResult(intent, 1);
    }
}
