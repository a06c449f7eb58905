/*
 * Starts a reload of the home page tabs on pull to refresh, unless a load is already running.
 * Setting listLoaded to true first keeps the load tasks from covering the list with the
 * full-screen loading view.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.PullRefreshListener;

class HomePageRefreshListener implements PullRefreshListener {
    final HomePageActivity activity;

    HomePageRefreshListener(HomePageActivity activity) {
        super();
        this.activity = activity;
    }

    public void onRefresh() {
        if(!this.activity.pullRefreshing) {
            this.activity.pullRefreshing = true;
            this.activity.listLoaded = true;
            this.activity.loadFromTabBar();
        }
    }

    public void onLoadMore() {
    }
}
