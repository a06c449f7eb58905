/*
 * Opens a CallDialog listing the map activity's phone numbers when the popup's phone button is
 * clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.gui.widget.CallDialog;

// 电话图标事件
class MyMapCallListener implements View.OnClickListener {
    final MyMapActivity activity;
    final MyMapOverlay overlay;

    MyMapCallListener(MyMapOverlay overlay, MyMapActivity activity) {
        this.overlay = overlay;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reaches the activity through the overlay, and builds a new dialog on each click.
        CallDialog callDialog = new CallDialog(overlay.activity, overlay.activity.phones);
        callDialog.show();
    }
}
