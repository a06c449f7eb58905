/*
 * Finishes MyVoteListActivity when the attached close view is clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class MyVoteCloseListener implements View.OnClickListener {
    final MyVoteListActivity activity;

    MyVoteCloseListener(MyVoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
