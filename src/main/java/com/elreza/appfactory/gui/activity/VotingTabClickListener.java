/*
 * Switches the vote list to the voting tab. When overStatus is not already "0", it sets it to "0"
 * and resets page to "1". It gives the voting button the selected look and the ended button the
 * normal one, then reloads the list.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.malayouhuo.R;

/**
 * 正在投票tab页点击事件
 */
class VotingTabClickListener implements View.OnClickListener {

    final VoteListActivity activity;

    VotingTabClickListener(VoteListActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        // A click on the tab already shown is ignored, so no second load is started for the same
        // list.
        if (!activity.overStatus.equals("0")) {
            activity.overStatus = "0";
            activity.page = "1";

            activity.votingButton.setBackgroundDrawable(activity.resources.getDrawable(APPFactoryApplication
                    .getInstance().getConfiguration().getVotingBtn().getSelectedBackground()));

            activity.overVoteButton.setBackgroundDrawable(activity.resources.getDrawable(APPFactoryApplication
                    .getInstance().getConfiguration().getOverVoteBtn().getBackground()));

            activity.votingButton.setTextColor(activity.resources.getColor(R.color.white));
            activity.overVoteButton.setTextColor(activity.resources.getColor(R.color.first_base_text_color));

            new VoteListLoadTask(activity).execute();
        }
    }
}
