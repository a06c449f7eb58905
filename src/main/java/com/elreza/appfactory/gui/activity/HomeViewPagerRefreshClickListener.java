/*
 * On click, starts a new client update check and reloads the activity's data; the check runs in
 * the background while loadData is called at once.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class HomeViewPagerRefreshClickListener implements View.OnClickListener {
    final HomeViewPagerActivity activity;

    HomeViewPagerRefreshClickListener(HomeViewPagerActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        new HomeViewPagerClientUpdateTask(this.activity).execute(new Void[0]);
        this.activity.loadData();
    }
}
