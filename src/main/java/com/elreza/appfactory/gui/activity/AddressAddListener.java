/*
 * Opens SaveAddressActivity from AddressListActivity when the attached view is clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

// 添加地址按钮
class AddressAddListener implements View.OnClickListener {
    final AddressListActivity activity;

    AddressAddListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SaveAddressActivity.class);
        // Request code 200 lets the list activity recognize the returned result in
        // onActivityResult.
        activity.startActivityForResult(intent, 200);
    }
}
