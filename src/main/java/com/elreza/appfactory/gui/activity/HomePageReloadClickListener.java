/*
 * Retries loading the home page tabs from the reload view; clearing listLoaded lets the load tasks
 * show and hide the full-screen loading views again.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class HomePageReloadClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    HomePageReloadClickListener(HomePageActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.listLoaded = false;
        this.activity.loadFromTabBar();
    }
}
