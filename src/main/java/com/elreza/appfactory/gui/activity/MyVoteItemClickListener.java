/*
 * Opens the vote details screen for a tapped row of the user's votes, passing the item's id as the
 * "voteId" extra.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elreza.appfactory.dto.MyVoteItemDto;

class MyVoteItemClickListener implements AdapterView.OnItemClickListener {
	final MyVoteListActivity activity;

	MyVoteItemClickListener(MyVoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracting one treats row 0 as a non-vote row, so position 1 opens the first vote item.
		MyVoteItemDto dto = activity.voteItems.get(position - 1);
		Intent intent = new Intent(activity, VoteDetailsActivity.class);
		// 传递 id 参数
		intent.putExtra("voteId", dto.getId());
		activity.startActivity(intent);

	}
}
