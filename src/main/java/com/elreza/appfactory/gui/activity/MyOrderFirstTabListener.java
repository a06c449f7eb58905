/*
 * Switches the order list to pay type "1" when the left tab is clicked, restyling the three tab
 * buttons and reloading orders from page one.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

class MyOrderFirstTabListener implements View.OnClickListener {
    final MyOrderListActivity activity;

    MyOrderFirstTabListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicking the already selected tab does nothing; payType must be non-null for equals to
        // work.
        if (!activity.payType.equals("1")) {
            activity.payType = "1";
            // Page resets to "1" before refreshOrders() so the new type starts from its first
            // page.
            activity.page = "1";
            // A second argument of 1 marks the highlighted button, here the left one; the third
            // argument is its position: 0 left, 1 middle, 2 right.
            activity.leftButton.setBackgroundDrawable(activity.resources
                    .getDrawable(AppHelper.getGoodsSortButtonBackground(
                            APPFactoryApplication.getInstance()
                                    .getConfiguration()
                                    .getColorvalue(), 1, 0)));
            activity.middleButton.setBackgroundDrawable(activity.resources
                    .getDrawable(AppHelper.getGoodsSortButtonBackground(
                            APPFactoryApplication.getInstance()
                                    .getConfiguration()
                                    .getColorvalue(), 0, 1)));
            activity.rightButton.setBackgroundDrawable(activity.resources
                    .getDrawable(AppHelper.getGoodsSortButtonBackground(
                            APPFactoryApplication.getInstance()
                                    .getConfiguration()
                                    .getColorvalue(), 0, 2)));
            activity.middleButton.setTextColor(activity.resources.getColor(R.color.first_base_text_color));
            // White text goes to the highlighted left button, and the base text color goes to the
            // other two.
            activity.leftButton.setTextColor(activity.resources.getColor(R.color.white));
            activity.rightButton.setTextColor(activity.resources.getColor(R.color.first_base_text_color));

            activity.refreshOrders();
        }
    }
}
