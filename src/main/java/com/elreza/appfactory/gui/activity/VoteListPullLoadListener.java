/*
 * Pull listener for the vote list. A pull refresh does nothing, while each load-more starts a new
 * VoteListAppendTask for the activity.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.PullRefreshListener;

/**
 * 上拉加载事件
 */
class VoteListPullLoadListener implements PullRefreshListener {

    final VoteListActivity activity;

    VoteListPullLoadListener(VoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        new VoteListAppendTask(activity).execute();
    }
}
