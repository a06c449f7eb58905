/*
 * Finishes MyOrderListActivity when the attached close view is clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class MyOrderCloseListener implements View.OnClickListener {
    final MyOrderListActivity activity;

    MyOrderCloseListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
