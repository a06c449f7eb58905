/*
 * Closes the user agreement screen when the view it is attached to is clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 返回
 */
class UserAgreementCloseListener implements View.OnClickListener {

    final UserAgreementActivity activity;

    UserAgreementCloseListener(UserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
