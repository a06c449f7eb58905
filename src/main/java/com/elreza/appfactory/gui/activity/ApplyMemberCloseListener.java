/*
 * Click handler that finishes its ApplyMemberActivity, whichever view it is attached to; the
 * clicked view itself is ignored.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ApplyMemberCloseListener implements OnClickListener {

    final ApplyMemberActivity activity;

    ApplyMemberCloseListener(ApplyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
