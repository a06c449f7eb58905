/*
 * Opens the payment detail screen for a tapped order, passing its order number as the "ordernum"
 * extra.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elreza.appfactory.dto.OrderItemDto;

class MyOrderItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderListActivity activity;

    MyOrderItemClickListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adp, View view, int pos, long id) {
        int actualIndex;
        // Two non-order rows precede the orders while the activity is not initialized, one
        // afterwards; header positions and positions past the last order return early. E.g. with 3
        // orders and not initialized, positions 2 to 4 map to indices 0 to 2.
        if (!activity.initialized) {
            // 列表前有两个非订单项
            if (pos <= 1 || pos > activity.orders.size() + 1) {
                return;
            }
            actualIndex = pos - 2;
        } else {
            if (pos == 0 || pos > activity.orders.size()) {
                return;
            }
            actualIndex = pos - 1;
        }

        Intent intent = new Intent(activity, PayOrderDetailActivity.class);

        OrderItemDto dto = activity.orders.get(actualIndex);
        intent.putExtra("ordernum", dto.getOrdernum());
        activity.startActivity(intent);
    }
}
