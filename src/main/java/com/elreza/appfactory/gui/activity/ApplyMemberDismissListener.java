/*
 * Click handler that only closes the gender popup, popedGenderWin, leaving the gender text and
 * hint as they are; the popup must already exist.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ApplyMemberDismissListener implements OnClickListener {

    final ApplyMemberActivity activity;

    ApplyMemberDismissListener(ApplyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popedGenderWin.dismiss();
    }

}
