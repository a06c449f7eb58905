package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 返回
 */
class ReturnClickListener implements View.OnClickListener {

    final UserAgreementActivity activity;

    ReturnClickListener(UserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
