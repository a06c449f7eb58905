/*
 * Opens the screen configured for a tapped entry of the application's "more" item list, passing
 * the entry's name as the "title" extra and playing a left-slide transition.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


/**
 * 更多界面的切换listener
 */

class MoreItemClickListener implements AdapterView.OnItemClickListener {
    final MoreActivity activity;

    MoreItemClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("rawtypes")
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // The tap position indexes the configured item list directly, so list rows must match that
        // list one to one and in order.
        Intent intent = new Intent(activity, APPFactoryApplication.getInstance().getConfiguration()
                .getMoreItemList().get(position).getTargetModel());
        intent.putExtra("title", APPFactoryApplication.getInstance().getConfiguration()
                .getMoreItemList().get(position).getName());
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }
}
