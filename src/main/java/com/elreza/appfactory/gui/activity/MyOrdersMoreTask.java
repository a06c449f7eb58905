/*
 * Fetches the next page of orders in the background and appends it to the list shown by
 * MyOrderListActivity. Like the initial load it builds its request from the activity and skips the
 * call without a session id, but it calls getMoreMyOrdersList and never clears existing orders.
 * When the result arrives it ends the load-more animation, updates the page marker that enables
 * further paging, and shows the empty view when no orders are held.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;
import android.view.View;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.MyOrdersListDto;
import com.elreza.appfactory.dto.RequestMyOrdersListDto;
import com.elreza.appfactory.gui.adapter.MyOrdersAdapter;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppUtils;
import com.elreza.appfactory.text.SessionManager;

/**
 * 异步加载更多订单
 * 
 */

class MyOrdersMoreTask extends AsyncTask<RequestMyOrdersListDto, Integer, MyOrdersListDto> {
    // 异常错误信息
    private String errorMessage;

    final MyOrderListActivity activity;

    MyOrdersMoreTask(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected MyOrdersListDto doInBackground(RequestMyOrdersListDto... params) {
        return loadMoreOrders(params);
    }

    protected MyOrdersListDto loadMoreOrders(RequestMyOrdersListDto... params) {

        MyOrdersListDto ordersListDto = null;
        // 初始化ApiService
        ApiService apiService = new WebServiceImpl();
        // 需要判断是否有Session信息
        if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
            RequestMyOrdersListDto ordersListDtoReq = activity.buildOrdersRequest();
            try {
                ordersListDto = apiService.getMoreMyOrdersList(ordersListDtoReq, activity);
            } catch (ApiException e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
            }
        }
        return ordersListDto;
    }

    // 执行任务之后

    @Override
    protected void onPostExecute(MyOrdersListDto result) {
        appendOrders(result);
    }

    protected void appendOrders(MyOrdersListDto result) {
        super.onPostExecute(result);
        // stopLoadMore runs before the null check so the footer stops spinning even when the fetch
        // fails or no session exists.
        activity.orderList.stopLoadMore();
        if (result == null) {
            if (errorMessage != null) {
                AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
            }
        } else {
            // Without an adapter the returned list becomes the activity's order list; otherwise
            // new items are added to the existing list, and a null page leaves it unchanged.
            if (activity.ordersAdapter == null) {
                activity.orders = result.getOrderlist();
                activity.ordersAdapter = new MyOrdersAdapter(activity, activity.orders,
                        activity.imageLoader);
                activity.orderList.setAdapter(activity.ordersAdapter);
            } else if (result.getOrderlist() != null) {
                activity.orders.addAll(result.getOrderlist());
                activity.ordersAdapter.notifyDataSetChanged();
            }
            activity.page = result.getP();
            // Same rule as the initial load: a null, "" or "0" marker turns pull-to-load off.
            if (activity.page == null || activity.page.equals("0") || activity.page.equals("")) {
                activity.orderList.setPullLoadEnable(false);
            } else {
                activity.orderList.setPullLoadEnable(true);
            }
            // Emptiness is judged by all accumulated orders, not by this page alone, so an empty
            // final page keeps the list visible.
            if (activity.orders == null || activity.orders.size() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.showEmptyHint();
                activity.orderList.setVisibility(View.GONE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
                activity.orderList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
