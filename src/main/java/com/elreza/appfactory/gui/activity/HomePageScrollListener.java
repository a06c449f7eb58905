/*
 * Pauses the activity's image loader while the home page list is flung and the device is not on
 * Wi-Fi, and resumes it on any other scroll state, so images load once scrolling slows or stops.
 */
package com.elreza.appfactory.gui.activity;

import android.widget.AbsListView;

import com.image.loader.ImageLoader;

class HomePageScrollListener implements AbsListView.OnScrollListener {
    final HomePageActivity activity;

    HomePageScrollListener(HomePageActivity activity) {
        super();
        this.activity = activity;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(scrollState == SCROLL_STATE_FLING) {
            if(!ImageLoader.isWifi()) {
                this.activity.imageLoader.setPaused(true);
            }
        }
        else {
            this.activity.imageLoader.setPaused(false);
        }
    }
}
