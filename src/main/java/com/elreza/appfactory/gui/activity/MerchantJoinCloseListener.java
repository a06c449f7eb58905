/*
 * Closes MerchantJoinActivity by calling finish() when the attached view is clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

// 关闭按钮事件
class MerchantJoinCloseListener implements View.OnClickListener {
    final MerchantJoinActivity activity;

    MerchantJoinCloseListener(MerchantJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
