/*
 * Opens VoteDetailsActivity for the tapped vote, passing its id under the "voteId" extra.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elreza.appfactory.dto.VoteDto;

/**
 * ListView条目点击监听器
 *
 */
class VoteListItemClickListener implements AdapterView.OnItemClickListener {

    final VoteListActivity activity;

    VoteListItemClickListener(VoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Row position is one ahead of the votes index: position 1 reads votes[0].
        VoteDto voteDto = activity.votes.get(position - 1);

        Intent intent = new Intent(activity, VoteDetailsActivity.class);
        intent.putExtra("voteId", voteDto.getId());
        activity.startActivity(intent);
    }
}
