/*
 * Reloads the first page of goods for a pull-to-refresh gesture and applies the result to
 * GoodsActivity. onPreExecute raises the activity's shared runningRefreshes counter and
 * onPostExecute lowers it, so overlapping refreshes are tracked. The fetch runs off the main
 * thread. The list, tag button, refresh time and load-more state are then updated on the main
 * thread.
 */
package com.elreza.appfactory.gui.activity;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.GoodsListDto;
import com.elreza.appfactory.dto.RequestGoodsListDto;
import com.elreza.appfactory.gui.adapter.NormalGoodsAdapter;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

/**
 * 商品下拉刷新加载线程
 */
class GoodsCountedTask extends AsyncTask<RequestGoodsListDto, GoodsListDto, GoodsListDto> {

	String errorMessage;
	final GoodsActivity activity;

	GoodsCountedTask(GoodsActivity goodsActivity) {
		this.activity = goodsActivity;
	}

	@Override
	protected GoodsListDto doInBackground(RequestGoodsListDto... params) {

		GoodsListDto result = null;
		ApiService apiService = new WebServiceImpl();
		try {
			result = apiService.getGoodsList(params[0], activity.getApplicationContext());
		} catch (ApiException e) {
			errorMessage = e.getMessage();
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected void onPostExecute(GoodsListDto result) {
		super.onPostExecute(result);
		// The counter is lowered before any check, so it counts only tasks still pending; with two
		// refreshes in flight the first to finish sees 1 and shows no error.
		activity.runningRefreshes = activity.runningRefreshes - 1;
		activity.listView.stopRefresh();

		if (result == null) {
			// 只在没有其它刷新进行时提示错误
			if (errorMessage != null && activity.runningRefreshes < 1) {
				AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
			}
		} else {
			String updateTime = AppHelper.getCurrentTime();
			AppHelper.saveString(activity, "goodsreFreshTime", updateTime);
			activity.listView.setRefreshTime(updateTime);

			// An existing adapter keeps its list object, so that list is refilled in place;
			// otherwise the result list becomes goodsList and a new adapter is set.
			if (activity.goodsAdapter != null) {
				activity.goodsList.clear();
				activity.goodsList.addAll(result.getGbs());
				activity.goodsAdapter.notifyDataSetChanged();
			} else {
				activity.goodsList = result.getGbs();
				activity.goodsAdapter = new NormalGoodsAdapter(activity, activity.goodsList, activity.imageLoader);
				activity.listView.setAdapter(activity.goodsAdapter);
			}

			activity.tagList = result.getTags();

			// The button gets the pull arrow only when filtering is on and at least one tag came
			// back; otherwise it is disabled and its icon removed.
			if (activity.hasFilter && activity.tagList != null && activity.tagList.size() > 0) {
				activity.tagsButton.setEnabled(true);
				Drawable drawable = activity.resources.getDrawable(R.drawable.pull);
				// setCompoundDrawables draws nothing without bounds, so the drawable's minimum
				// size is set first.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				activity.tagsButton.setCompoundDrawables(null, null, drawable, null);
			} else {
				activity.tagsButton.setEnabled(false);
				activity.tagsButton.setCompoundDrawables(null, null, null, null);
			}

			activity.pageNumber = result.getP();
			// Load-more stays on only while the page marker is non-null and neither "0" nor empty.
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
		activity.runningRefreshes = activity.runningRefreshes + 1;
	}
}
