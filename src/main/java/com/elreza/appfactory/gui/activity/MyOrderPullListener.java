/*
 * Connects the pull-to-refresh list to the order activity: pulling down reloads the orders through
 * the activity, and pulling up starts a new MyOrdersMoreTask for the next page.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.dto.RequestMyOrdersListDto;
import com.elreza.appfactory.gui.widget.PullRefreshListener;

class MyOrderPullListener implements PullRefreshListener {
    final MyOrderListActivity activity;

    MyOrderPullListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reloadOrders();
    }

    @Override
    public void onLoadMore() {
        // 翻页
        activity.ordersTask = new MyOrdersMoreTask(activity);
        // The empty array goes unused because the task builds its request from the activity.
        activity.ordersTask.execute(new RequestMyOrdersListDto[0]);
    }
}
