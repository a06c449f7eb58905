/*
 * Connects the voucher list's pull gestures to loading: pulling up to load more starts a
 * VoucherListLoadTask, while pull-to-refresh does nothing.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.PullRefreshListener;

/**
 * 上拉加载事件
 */
class VoucherListPullLoadListener implements PullRefreshListener {

    final VoucherListActivity activity;

    VoucherListPullLoadListener(VoucherListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        new VoucherListLoadTask(activity).execute();
    }
}
