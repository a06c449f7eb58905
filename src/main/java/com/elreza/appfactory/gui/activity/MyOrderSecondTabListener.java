/*
 * Switches the order list to pay type "2" when the middle tab is clicked, highlighting the middle
 * button and reloading orders from the first page.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

class MyOrderSecondTabListener implements View.OnClickListener {
    final MyOrderListActivity activity;

    MyOrderSecondTabListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when type "2" is already active; payType is expected to be non-null.
        if (!activity.payType.equals("2")) {
            activity.payType = "2";
            // Reset before refreshOrders() so the reload begins at page "1" rather than at the
            // previous type's page.
            activity.page = "1";
            activity.leftButton.setBackgroundDrawable(activity.resources
                    .getDrawable(AppHelper.getGoodsSortButtonBackground(
                            APPFactoryApplication.getInstance()
                                    .getConfiguration()
                                    .getColorvalue(), 0, 0)));
            // The middle button gets highlight flag 1 at position 1, and the left and right
            // buttons get 0, matching the white text set on the middle button below.
            activity.middleButton.setBackgroundDrawable(activity.resources
                    .getDrawable(AppHelper.getGoodsSortButtonBackground(
                            APPFactoryApplication.getInstance()
                                    .getConfiguration()
                                    .getColorvalue(), 1, 1)));
            activity.rightButton.setBackgroundDrawable(activity.resources
                    .getDrawable(AppHelper.getGoodsSortButtonBackground(
                            APPFactoryApplication.getInstance()
                                    .getConfiguration()
                                    .getColorvalue(), 0, 2)));
            activity.middleButton.setTextColor(activity.resources.getColor(R.color.white));
            activity.leftButton.setTextColor(activity.resources.getColor(R.color.first_base_text_color));
            activity.rightButton.setTextColor(activity.resources.getColor(R.color.first_base_text_color));

            // Runs only after payType, page and styling have all been updated.
            activity.refreshOrders();
        }
    }
}
