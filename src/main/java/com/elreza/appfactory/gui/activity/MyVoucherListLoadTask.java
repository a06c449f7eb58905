/*
 * Loads a page of the user's vouchers for MyVoucherListActivity and builds or extends its list
 * adapter. The request comes from activity.buildRequest, not from the execute arguments. The page
 * token returned is stored back in activity.page and decides whether pull-to-load stays on. There
 * is no onPreExecute, so the loading view is only hidden here, never shown.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.MyVoucherListDto;
import com.elreza.appfactory.dto.RequestMyVoucherListDto;
import com.elreza.appfactory.gui.adapter.VoucherAdapter;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppUtils;

/**
 * 加载代金券列表
 */
class MyVoucherListLoadTask extends
		AsyncTask<RequestMyVoucherListDto, Integer, MyVoucherListDto> {

	final MyVoucherListActivity activity;

	String errorMessage;

	MyVoucherListLoadTask(MyVoucherListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected MyVoucherListDto doInBackground(RequestMyVoucherListDto... params) {
		MyVoucherListDto result = null;
		ApiService service = new WebServiceImpl();

		if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
			// buildRequest is called from doInBackground, so it runs on the worker thread; any
			// arguments passed to execute are ignored.
			RequestMyVoucherListDto requestDto = activity
					.buildRequest();

			try {
				result = service.getMyVoucherList(requestDto);
			} catch (ApiException e) {
				this.errorMessage = e.getMessage();
				e.printStackTrace();
			}
		}

		return result;
	}

	@Override
	protected void onPostExecute(MyVoucherListDto result) {
		super.onPostExecute(result);

		// When the result is null, a toast appears only if the service threw with a message;
		// otherwise just the reload button shows.
		if (result == null) {
			// 加载失败
			activity.loadingView.setVisibility(View.GONE);
			activity.reloadButton.setVisibility(View.VISIBLE);
			if (this.errorMessage != null) {
				AppUtils.showCenteredToast(activity.context, this.errorMessage,
						Toast.LENGTH_SHORT);
			}
		} else {
			activity.loadingView.setVisibility(View.GONE);
			activity.reloadButton.setVisibility(View.GONE);
			// The adapter is created once, on the first successful load, around the vouchers list;
			// later loads append to that same list and notify the adapter.
			if (activity.voucherAdapter == null) {
				activity.vouchers = result.getList();
				activity.voucherAdapter = new VoucherAdapter(activity,
						activity.vouchers, activity.imageLoader);
				activity.listView.setAdapter(activity.voucherAdapter);
			} else if (result.getList() != null) {
				activity.vouchers.addAll(result.getList());
				activity.voucherAdapter.notifyDataSetChanged();
			}
			activity.page=result.getP();

			// A null, "0" or empty token means pull-to-load is switched off.
			if (activity.page == null || activity.page.equals("0") || activity.page.equals("")) {
				activity.listView.setPullLoadEnable(false);
			} else {
				activity.listView.setPullLoadEnable(true);
			}
			if (activity.vouchers == null || activity.vouchers.size() == 0) {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.emptyView.setText(activity.resources
						.getString(R.string.voucherempty));
				activity.listView.setVisibility(View.GONE);
			} else {
				activity.emptyView.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
			}
		}
	}
}
