/*
 * Shows the vouchers for the selected city in a PullLoadListView with pull-to-refresh turned off.
 * onCreate prepares the image loader, resources and context, wires the views to same-package
 * listener classes that each receive this activity, then starts VoucherListLoadTask. Fields
 * without private access are the state those helpers and the task share with the activity, and
 * refreshAdapter is how loaded data reaches the list.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.elreza.appfactory.dto.VoucherItemDto;
import com.elreza.appfactory.gui.adapter.VoucherAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

/**
 * 代金券列表（所选城市的代金券）
 */
public class VoucherListActivity extends Activity {
	private RelativeLayout topLayout;
	private ImageButton returnButton;
	PullLoadListView listView;
	View loadingView;
	View reloadLayout;
	View emptyView;
	List<VoucherItemDto> vouchers;
	private VoucherAdapter adapter;
	com.image.loader.ImageLoader imageLoader;
	Resources resources;
	Context context;
	/**
	 * Page number sent with the load request, held as a string and starting at "1".
	 */
	String pageParam = "1";

	private void initViews() {
		topLayout = (RelativeLayout) findViewById(R.id.voucherlist_top);
		// The top bar colour and the return button background both come from the application-wide
		// configuration.
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		returnButton = (ImageButton) findViewById(R.id.voucherlist_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance()
				.getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new VoucherListBackClickListener(this));
		emptyView = findViewById(R.id.voucherlist_empty);
		listView = (PullLoadListView) findViewById(R.id.voucherlist);
		// Only loading more is offered; the header's pull-to-refresh content is hidden.
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(new VoucherListPullLoadListener(this));
		listView.setOnScrollListener(new VoucherListScrollListener(this));
		listView.setOnItemClickListener(new VoucherItemClickListener(this));
		loadingView = findViewById(R.id.voucherlist_loading);
		reloadLayout = findViewById(R.id.voucherlist_reload);
		reloadLayout.setOnClickListener(new VoucherListLoadClickListener(this));
	}

	/**
	 * The first call builds the adapter from the current vouchers list and attaches it to the list
	 * view; later calls only notify the existing adapter and never hand it a new list.
	 */
	final void refreshAdapter() {
		if (adapter == null) {
			adapter = new VoucherAdapter(this, vouchers, imageLoader);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voucherlist);
		imageLoader = com.image.loader.ImageLoader.getInstance(getApplicationContext());
		resources = getResources();
		context = this;
		// resources must be set before initViews, which reads the return button drawable through
		// it.
		initViews();
		// The first page is requested only after every view and listener is in place.
		new VoucherListLoadTask(this).execute();
	}
}
