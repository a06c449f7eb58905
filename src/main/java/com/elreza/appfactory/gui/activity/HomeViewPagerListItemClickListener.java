/*
 * Opens the screen for a tapped list row, taking the target class from tabTargetModels and the
 * "title" extra from tabNames at the same position; both lists must hold matching entries in the
 * same order.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HomeViewPagerListItemClickListener implements AdapterView.OnItemClickListener {
    final HomeViewPagerActivity activity;

    HomeViewPagerListItemClickListener(HomeViewPagerActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity.context, this.activity.tabTargetModels.get(position));
        intent.putExtra("title", this.activity.tabNames.get(position));
        this.activity.startActivity(intent);
    }
}
