/*
 * Connects pull-to-refresh to SubbranchActivity. A refresh reloads branches from the server, and
 * load-more requests are ignored.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.PullRefreshListener;

class SubbranchReloadListener implements PullRefreshListener {
	final SubbranchActivity activity;

	SubbranchReloadListener(SubbranchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadBranchFromServer();
	}

	@Override
	public void onLoadMore() {
		// Do nothing.
	}
}
