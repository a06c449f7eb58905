/*
 * Retries the vote list load; each click starts a fresh MyVotesLoadTask, since an AsyncTask
 * instance can execute only once.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 重新加载点击事件
 */
class MyVoteReloadClickListener implements
		View.OnClickListener {

	final MyVoteListActivity activity;

	MyVoteReloadClickListener(MyVoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new MyVotesLoadTask(activity).execute();

	}
}
