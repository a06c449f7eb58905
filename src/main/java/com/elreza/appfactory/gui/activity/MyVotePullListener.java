/*
 * Handles pull-to-load-more on the vote list by starting a vote loading task.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.PullRefreshListener;

class MyVotePullListener implements PullRefreshListener {
	final MyVoteListActivity activity;

	MyVotePullListener(MyVoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// A fresh task is created on every load-more request.
		new MyVotesLoadTask(activity).execute(new Void[0]);
	}

}
