/*
 * Switches the vote list to the ended tab. When overStatus is not already "1", it sets it to "1",
 * restyles both tab buttons and starts a fresh VoteListLoadTask, which reads overStatus and page
 * from the activity.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.malayouhuo.R;

/**
 * 已结束tab页点击事件
 */
class OverVoteTabClickListener implements View.OnClickListener {

    final VoteListActivity activity;

    OverVoteTabClickListener(VoteListActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        // Clicking the tab that is already selected does nothing, so no second load is started for
        // the same list.
        if (!activity.overStatus.equals("1")) {
            activity.overStatus = "1";
            // Resetting page to "1" makes the new load fetch the first page of the newly chosen
            // list.
            activity.page = "1";

            activity.votingButton.setBackgroundDrawable(activity.resources.getDrawable(APPFactoryApplication
                    .getInstance().getConfiguration().getVotingBtn().getBackground()));

            activity.overVoteButton.setBackgroundDrawable(activity.resources.getDrawable(APPFactoryApplication
                    .getInstance().getConfiguration().getOverVoteBtn().getSelectedBackground()));

            activity.votingButton.setTextColor(activity.resources.getColor(R.color.first_base_text_color));
            activity.overVoteButton.setTextColor(activity.resources.getColor(R.color.white));

            new VoteListLoadTask(activity).execute();
        }

    }
}
