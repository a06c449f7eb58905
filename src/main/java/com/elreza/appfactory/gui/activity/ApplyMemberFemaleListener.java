/*
 * Female choice in the gender popup: writes 女 into the gender field, hides genderHint with GONE,
 * then closes popedGenderWin, so the form check later finds a non-blank gender.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ApplyMemberFemaleListener implements OnClickListener {
    final ApplyMemberActivity activity;

    ApplyMemberFemaleListener(ApplyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gender.setText("女");
        activity.genderHint.setVisibility(View.GONE);
        activity.popedGenderWin.dismiss();
    }
}
