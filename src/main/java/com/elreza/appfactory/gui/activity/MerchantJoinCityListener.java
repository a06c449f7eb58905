/*
 * Opens the city picker from the merchant join screen, passing the activity's current default city
 * under the "GPScity" extra.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 选择城市按钮监听器
 */

class MerchantJoinCityListener implements View.OnClickListener {
    final MerchantJoinActivity activity;

    MerchantJoinCityListener(MerchantJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CityChoiceActivity.class);
        intent.putExtra("GPScity", activity.defaultCity);
        // Request code 1 identifies the picked-city result when it returns to
        // MerchantJoinActivity.
        activity.startActivityForResult(intent, 1);
    }
}
