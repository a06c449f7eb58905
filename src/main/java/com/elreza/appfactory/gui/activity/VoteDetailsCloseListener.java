/*
 * Click listener that closes the vote details screen by finishing its activity.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 关闭本窗口
 */
class VoteDetailsCloseListener implements View.OnClickListener {
    final VoteDetailsActivity activity;

    VoteDetailsCloseListener(VoteDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
