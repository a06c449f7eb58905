package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 重新加载点击事件
 */
class VoteListOpenClickListener implements
		View.OnClickListener {

	final MyVoteListActivity activity;

	VoteListOpenClickListener(MyVoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new MyVotesLoadTask(activity).execute();

	}
}
