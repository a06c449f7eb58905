/*
 * Shows the signed-in user's voucher list in a pull-to-load list. onCreate wires the views and
 * calls loadVouchers, which starts a MyVoucherListLoadTask; the reload button calls loadVouchers
 * again. buildRequest packs the merchant and product ids from string resources, the session id and
 * the current page into the request object. The list listeners and the load task each receive this
 * activity and share its package-visible fields, such as listView, vouchers, page and loaded.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.MyVoucherItemDto;
import com.elreza.appfactory.dto.RequestMyVoucherListDto;
import com.elreza.appfactory.gui.adapter.VoucherAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.text.SessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的代金券页面
 */
public class MyVoucherListActivity extends Activity implements View.OnClickListener {

	private ImageButton returnButton;// 返回

	private LinearLayout sortButton;// 筛选

	private RelativeLayout titleLayout;// 标题布局
	private LayoutInflater layoutInflater;
	Resources resources;
	Context context;
	PullLoadListView listView;
	VoucherAdapter voucherAdapter;
	LinearLayout reloadButton;
	View loadingView;
	TextView emptyView;
	/**
	 * Page number is sent as a string in each request and starts at the first page.
	 */
	String page = "1";
	// 代金券列表
	List<MyVoucherItemDto> vouchers = new ArrayList<MyVoucherItemDto>();
	boolean loaded;
	com.image.loader.ImageLoader imageLoader;

	private MyVoucherListLoadTask loadTask;

	/**
	 * 加载代金券列表，正在运行的任务会被取消
	 */
	private void loadVouchers() {
		// Only a task still in RUNNING state is cancelled, with its worker thread interrupted. A
		// PENDING or FINISHED task is simply replaced by the new one.
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}
		loadTask = new MyVoucherListLoadTask(this);
		loadTask.execute();
	}

	/**
	 * 创建请求
	 * 
	 * @return RequestMyVoucherListDto
	 */
	final RequestMyVoucherListDto buildRequest() {
		RequestMyVoucherListDto dto = new RequestMyVoucherListDto();
		// Ids come from string resources, so resources must already be assigned (onCreate does
		// this) before the first request is built.
		dto.setMerchantid(resources.getString(R.string.merchantid));
		dto.setPid(resources.getString(R.string.pid));
		dto.setSessionid(SessionManager.getSessionId());
		dto.setP(page);
		return dto;
	}

	/**
	 * 初始化各种控件
	 */
	private void initViews() {
		emptyView = (TextView) this.findViewById(R.id.myorderlist_empty);// 空数据
		titleLayout = (RelativeLayout) findViewById(R.id.orders_rl_title);// 标题的布局
		titleLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		sortButton = (LinearLayout) findViewById(R.id.orders_sort_btn);// 筛选按钮
		returnButton = (ImageButton) findViewById(R.id.myorderlist_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));// 返回键

		View sortdivider = layoutInflater.inflate(R.layout.sortdivider, null);

		returnButton.setOnClickListener(new VoucherListCloseListener(this));// 点击返回触发事件

		reloadButton = (LinearLayout) findViewById(R.id.orders_reload);
		reloadButton.setOnClickListener(this);
		loadingView = findViewById(R.id.orders_loading);
		// Giving the loading overlay a click listener makes it clickable. onClick then ignores it,
		// so taps during loading are absorbed and do not reach the views underneath.
		loadingView.setOnClickListener(this);

		listView = (PullLoadListView) findViewById(R.id.orders_list);
		sortButton.setVisibility(View.VISIBLE);

		loaded = true;
		listView.setXListViewListener(new VoucherListLoadMoreListener(this));
		// The divider is added as a footer, so it sits below the last voucher row.
		listView.addFooterView(sortdivider);
		listView.setOnItemClickListener(new VoucherListItemClickListener(this));// 添加ListView监听
		listView.setOnScrollListener(new MyVoucherListScrollListener(this));
	}

	/**
	 * 单击事件回调
	 */
	@Override
	public void onClick(View v) {
		// Only the reload button starts a new load; any other view routed here does nothing.
		if (v == reloadButton) {
			loadVouchers();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myvoucherlist);
		// The inflater and resources must be set before initViews, which uses them for the footer
		// divider and the back-button drawable.
		layoutInflater = getLayoutInflater();
		resources = getResources();
		context = this;
		initViews();
		imageLoader = com.image.loader.ImageLoader.getInstance(getApplicationContext());
		// The first page is requested only after every view and listener exists.
		loadVouchers();
	}

}
