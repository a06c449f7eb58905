/*
 * Pauses the activity's image loader while the vote list is flung on a non-Wi-Fi connection, and
 * resumes it on any other scroll state.
 */
package com.elreza.appfactory.gui.activity;

import android.widget.AbsListView;

import com.image.loader.ImageLoader;

/**
 * 滚动事件
 */
class VoteListScrollListener implements AbsListView.OnScrollListener {

    final VoteListActivity activity;

    VoteListScrollListener(VoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle and touch scrolling both resume loading, so images paused during a fling load once
        // the fling ends.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            if (!ImageLoader.isWifi()) {
                activity.imageLoader.setPaused(true);
            }
        } else {
            activity.imageLoader.setPaused(false);
        }
    }
}
