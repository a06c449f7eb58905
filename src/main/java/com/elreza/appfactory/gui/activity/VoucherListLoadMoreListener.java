/*
 * Pull-to-load on the voucher list starts a new MyVoucherListLoadTask; pull-to-refresh does
 * nothing.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.PullRefreshListener;

/**
 * 加载更多
 */
class VoucherListLoadMoreListener implements PullRefreshListener {

	final MyVoucherListActivity activity;

	VoucherListLoadMoreListener(MyVoucherListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// Once an adapter exists, that task appends the returned entries to it.
		new MyVoucherListLoadTask(activity).execute();
	}
}
