/*
 * Fetches the next page of goods when the list is pulled up and appends it to GoodsActivity's
 * list. The caller builds the request, and the fetch runs off the main thread. onPostExecute ends
 * the load-more indicator, adds the new goods and stores the returned page marker.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.GoodsListDto;
import com.elreza.appfactory.dto.RequestGoodsListDto;
import com.elreza.appfactory.gui.adapter.NormalGoodsAdapter;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppUtils;

/**
 * 商品第N页加载线程
 */
class GoodsLoadMoreTask extends AsyncTask<RequestGoodsListDto, GoodsListDto, GoodsListDto> {
	
	/**
	 * Written on the worker thread on failure and read in onPostExecute.
	 */
	private String errorMessage;
	final GoodsActivity activity;

	GoodsLoadMoreTask(GoodsActivity goodsActivity) {
		this.activity = goodsActivity;
	}

	@Override
	protected GoodsListDto doInBackground(RequestGoodsListDto... params) {

		GoodsListDto result = null;
		ApiService apiService = new WebServiceImpl();

		try {
			result = apiService.getMoreGoodsList(params[0], activity);
		} catch (ApiException e) {
			errorMessage = e.getMessage();
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected void onPostExecute(GoodsListDto result) {
		super.onPostExecute(result);

		// Stopped before the result is checked, so the indicator ends on success and on failure
		// alike.
		activity.listView.stopLoadMore();

		if (result == null) {
			if (errorMessage != null) {
				AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
			}
		} else {

			if (activity.goodsAdapter == null) {
				activity.goodsAdapter = new NormalGoodsAdapter(activity, activity.goodsList, activity.imageLoader);
				activity.listView.setAdapter(activity.goodsAdapter);
			} else {
				activity.goodsList.addAll(result.getGbs());
				activity.goodsAdapter.notifyDataSetChanged();
			}

			// The returned marker replaces the activity's; load-more stays on only while it is
			// non-null and neither "0" nor empty.
			activity.pageNumber = result.getP();
			if (activity.pageNumber == null || activity.pageNumber.equals("0") || activity.pageNumber.equals("")) {
				activity.listView.setPullLoadEnable(false);
			} else {
				activity.listView.setPullLoadEnable(true);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
