package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * Button按钮单击事件：重新加载按钮
 */
class VoucherListLoadClickListener implements View.OnClickListener {

    final VoucherListActivity activity;

    VoucherListLoadClickListener(VoucherListActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Each click starts a fresh load task on the activity's current state.
        new VoucherListLoadTask(activity).execute();
    }
}
