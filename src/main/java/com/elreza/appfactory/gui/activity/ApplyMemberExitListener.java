/*
 * Click handler that starts a new ApplyMemberLogoutTask and keeps it in ApplyMemberActivity's
 * logoutTask field.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ApplyMemberExitListener implements OnClickListener {
    final ApplyMemberActivity activity;

    ApplyMemberExitListener(ApplyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A fresh task is built on every click because an AsyncTask instance can be executed only
        // once.
        activity.logoutTask = new ApplyMemberLogoutTask(activity);
        activity.logoutTask.execute(new Void[0]);
    }
}
