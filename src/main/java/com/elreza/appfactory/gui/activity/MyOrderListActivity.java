/*
 * Shows the signed-in user's orders for one payment type in a pull-to-load list, with a tab button
 * for each payment type. onCreate must set inflater and resources before initViews, which wires
 * the list and the tab buttons to listener classes that each receive this activity. Each onStart
 * resets page to "1" and calls refreshOrders, which starts a MyOrdersLoadTask; reloadOrders also
 * resets the page but starts a MyOrdersRefreshTask instead. The fields page, payType, orders,
 * ordersAdapter and ordersTask are plain package-visible state shared with those helper classes.
 * buildOrdersRequest turns the current page and payType into a request, and getStatusText and
 * showEmptyHint turn payType and order codes into display text.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.dto.OrderItemDto;
import com.elreza.appfactory.dto.RequestMyOrdersListDto;
import com.elreza.appfactory.gui.adapter.MyOrdersAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListActivity extends Activity implements View.OnClickListener {

	private ImageButton returnButton;
	Button leftButton;
	Button middleButton;
	Button rightButton;
	PullLoadListView orderList;
	LinearLayout reloadLayout;
	View loadingView;
	TextView emptyView;

	/**
	 * Both values are kept as strings because they are copied straight into the request. The empty
	 * hints below tie payType "1" to online payment, "2" to cash on delivery and "4" to paying in
	 * store.
	 */
	String page = "1";
	String payType = "1";
	List<OrderItemDto> orders = new ArrayList<OrderItemDto>();
	MyOrdersAdapter ordersAdapter;
	ImageLoader imageLoader;
	Resources resources;
	/**
	 * Checked before each load; a running task is cancelled before a new one starts.
	 */
	MyOrdersMoreTask ordersTask;
	private LayoutInflater inflater;
	Context context;
	private LinearLayout sortLayout;
	private RelativeLayout titleBar;
	boolean initialized;

	/**
	 * 刷新订单
	 */
	final void refreshOrders() {
		// With no task or an idle one, a load task starts at once; a running one is first
		// cancelled with interruption allowed. Both paths start a new MyOrdersLoadTask with an
		// empty request array.
		if (ordersTask == null
				|| ordersTask.getStatus() != AsyncTask.Status.RUNNING) {
			MyOrdersLoadTask task = new MyOrdersLoadTask(this);
			task.execute(new RequestMyOrdersListDto[] {});
		} else {
			ordersTask.cancel(true);
			MyOrdersLoadTask task = new MyOrdersLoadTask(this);
			task.execute(new RequestMyOrdersListDto[] {});
		}

	}

	/**
	 * Setting the page back to "1" first makes the refresh fetch the first page again, not the
	 * page reached by scrolling.
	 */
	final void reloadOrders() {
		page = "1";

		if (ordersTask == null
				|| ordersTask.getStatus() != AsyncTask.Status.RUNNING) {
			MyOrdersRefreshTask task = new MyOrdersRefreshTask(this);
			task.execute(new RequestMyOrdersListDto[] {});
		} else {
			ordersTask.cancel(true);
			MyOrdersRefreshTask task = new MyOrdersRefreshTask(this);
			task.execute(new RequestMyOrdersListDto[] {});
		}

	}

	final void showEmptyHint() {
		// payType must hold a number, or parseInt throws NumberFormatException; any value other
		// than 1, 2 or 4 leaves the empty text as it was.
		switch (Integer.parseInt(payType)) {
		case 1:
			emptyView.setText("暂无在线支付订单");
			break;
		case 2:
			emptyView.setText("暂无货到付款订单");
			break;
		case 4:
			emptyView.setText("暂无到店付款订单");
			break;
		default:
			break;
		}
	}

	final RequestMyOrdersListDto buildOrdersRequest() {
		// A fresh request is built on each call from the page and payType in effect at that
		// moment, so both must be set first. For example, page "3" and payType "2" ask for the
		// third page of cash-on-delivery orders.
		RequestMyOrdersListDto reqDto = new RequestMyOrdersListDto();
		reqDto.setP(page);
		reqDto.setSessionid(SessionManager.getSessionId());
		reqDto.setPaytype(payType);
		reqDto.setMerchantid(resources.getString(R.string.merchantid));
		reqDto.setPid(resources.getString(R.string.pid));
		return reqDto;
	}

	/**
	 * Relies on resources and inflater, so it must run after onCreate has assigned them.
	 */
	private void initViews() {
		emptyView = (TextView) findViewById(R.id.myorderlist_empty);
		titleBar = (RelativeLayout) findViewById(R.id.orders_rl_title);
		titleBar.setBackgroundColor(APPFactoryApplication.getInstance()
				.getConfiguration().getColor());
		sortLayout = (LinearLayout) findViewById(R.id.orders_sort_btn);
		returnButton = (ImageButton) findViewById(R.id.myorderlist_return);
		returnButton
				.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication
						.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new MyOrderCloseListener(this));
		View footerView = inflater.inflate(R.layout.sortdivider, null);
		leftButton = (Button) findViewById(R.id.left);
		middleButton = (Button) findViewById(R.id.middle);
		rightButton = (Button) findViewById(R.id.right);
		reloadLayout = (LinearLayout) findViewById(R.id.orders_reload);
		reloadLayout.setOnClickListener(this);
		loadingView = findViewById(R.id.orders_loading);
		loadingView.setOnClickListener(this);
		orderList = (PullLoadListView) findViewById(R.id.orders_list);

		sortLayout.setVisibility(View.VISIBLE);
		// The list always opens on payType "1", and the left button is the one built with the
		// different second argument.
		payType = "1";
		initialized = true;
		leftButton.setBackgroundDrawable(resources.getDrawable(AppHelper
				.getGoodsSortButtonBackground(APPFactoryApplication
						.getInstance().getConfiguration().getColorvalue(), 1, 0)));
		middleButton.setBackgroundDrawable(resources.getDrawable(AppHelper
				.getGoodsSortButtonBackground(APPFactoryApplication
						.getInstance().getConfiguration().getColorvalue(), 0, 1)));
		rightButton.setBackgroundDrawable(resources.getDrawable(AppHelper
				.getGoodsSortButtonBackground(APPFactoryApplication
						.getInstance().getConfiguration().getColorvalue(), 0, 2)));
		orderList.setXListViewListener(new MyOrderPullListener(this));
		orderList.addFooterView(footerView);
		orderList.setOnItemClickListener(new MyOrderItemClickListener(this));
		orderList.setOnScrollListener(new MyOrderScrollListener(this));
		middleButton.setOnClickListener(new MyOrderSecondTabListener(this));
		leftButton.setOnClickListener(new MyOrderFirstTabListener(this));
		rightButton.setOnClickListener(new MyOrderFourthTabListener(this));

	}

	/**
	 * For payType "1", codes -1 and 0 mean unpaid; for 1 and 2, merchantSale "1" picks the
	 * consumed wording, otherwise pickType "1" picks shipped wording and any other value picks
	 * collected wording. For example, payType "1", code 1, merchantSale "0", pickType "1" gives
	 * "已支付/未发货". For other payTypes only -1, 0 and 2 have text, so code 1 falls through to "".
	 * merchantSale and pickType must not be null when reached.
	 */
	public String getStatusText(int returnCode, String merchantSale,
			String pickType) {
		if (payType.equals("1")) {
			switch (returnCode) {
			case -1:
			case 0:
				return "未支付";

			case 1:
				return merchantSale.equals("1") ? "已支付/未消费"
						: pickType.equals("1") ? "已支付/未发货" : "已支付/未提取";

			case 2:
				return merchantSale.equals("1") ? "已支付/已消费"
						: pickType.equals("1") ? "已支付/已发货" : "已支付/已提取";

			}
		} else if (payType.equals("2")) {

			switch (returnCode) {
			case -1:
			case 0:
				return merchantSale.equals("1") ? "未消费" : "未发货";

			case 2:
				return merchantSale.equals("1") ? "已消费" : "已发货";
			}
		} else {
			switch (returnCode) {
			case -1:
			case 0:
				return merchantSale.equals("1") ? "未消费" : "未提取";

			case 2:
				return merchantSale.equals("1") ? "已消费" : "已提取";
			}

		}

		return "";
	}

	@Override
	public void onClick(View v) {
		// Only the reload layout's id has a case, so clicks on the loading view change nothing
		// here.
		switch (v.getId()) {
		case R.id.orders_reload:
			refreshOrders();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myorderlist);
		inflater = getLayoutInflater();
		resources = getResources();
		context = this;
		initViews();
		imageLoader = ImageLoader.getInstance(getApplicationContext());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Coming back to the screen always starts again from the first page.
		page = "1";
		refreshOrders();
	}

	@Override
	protected void onStop() {
		super.onStop();

		if (ordersTask != null && ordersTask.getStatus() == AsyncTask.Status.FINISHED) {
			ordersTask.cancel(true);
			ordersTask = null;
		}
		// Stops the shared image loader each time the activity leaves the screen.
		imageLoader.stop();
	}
}
