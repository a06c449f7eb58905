/*
 * Opens CityChoiceActivity when clicked and passes the activity's selected city as the "GPScity"
 * extra.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 切换城市
 */
class VisitingServiceCityClickListener implements View.OnClickListener {
    final VisitingSericeActivity activity;

    VisitingServiceCityClickListener(VisitingSericeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                CityChoiceActivity.class);
        // 把当前城市传给选取城市页
        intent.putExtra("GPScity", activity.selectedCity);
        // Request code 1 identifies this launch when the chosen city comes back through
        // onActivityResult.
        activity.startActivityForResult(intent,
                1);
    }
}
