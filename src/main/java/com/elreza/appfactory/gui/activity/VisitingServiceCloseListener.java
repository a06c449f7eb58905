/*
 * Click listener that closes the visiting service screen by finishing the activity it was given.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 关闭窗口
 */
class VisitingServiceCloseListener implements View.OnClickListener {
    final VisitingSericeActivity activity;

    VisitingServiceCloseListener(VisitingSericeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
