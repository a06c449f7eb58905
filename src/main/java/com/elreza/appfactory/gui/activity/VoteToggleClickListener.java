/*
 * Expands the vote description on click by hiding the short view, showing the long one and
 * removing the more layout, so the expansion cannot be triggered again.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class VoteToggleClickListener implements View.OnClickListener {

    final VoteDetailsActivity activity;

    VoteToggleClickListener(VoteDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 展开为完整描述
        activity.descShortView.setVisibility(View.GONE);
        activity.descLongView.setVisibility(View.VISIBLE);
        activity.moreLayout.setVisibility(View.GONE);
    }
}
