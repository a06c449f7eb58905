package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * Button按钮单击事件：返回按钮
 */
class VoteListBackClickListener implements View.OnClickListener {

    final VoteListActivity activity;

    VoteListBackClickListener(VoteListActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
