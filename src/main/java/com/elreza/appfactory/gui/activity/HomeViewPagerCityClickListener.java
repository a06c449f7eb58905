/*
 * Opens CityChoiceActivity for a result with request code 1, passing the activity's defaultCity
 * under the "GPScity" extra, the same key the home page city button uses.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class HomeViewPagerCityClickListener implements View.OnClickListener {
    final HomeViewPagerActivity activity;

    HomeViewPagerCityClickListener(HomeViewPagerActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity.context, CityChoiceActivity.class);
        intent.putExtra("GPScity", this.activity.defaultCity);
        this.activity.startActivityForResult(intent, 1);
    }
}
