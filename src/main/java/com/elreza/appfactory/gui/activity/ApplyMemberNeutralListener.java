/*
 * Neutral choice in the gender popup: writes 中性 into the gender field, hides genderHint with GONE,
 * then closes popedGenderWin, so the form check later finds a non-blank gender.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ApplyMemberNeutralListener implements OnClickListener {

    final ApplyMemberActivity activity;

    ApplyMemberNeutralListener(ApplyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gender.setText("中性");
        activity.genderHint.setVisibility(View.GONE);
        activity.popedGenderWin.dismiss();
    }

}
