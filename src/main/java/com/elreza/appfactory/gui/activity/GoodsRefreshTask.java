/*
 * Loads the first page of goods or activities for GoodsActivity, with a loading view while it runs
 * and a reload layout if it fails. On success it fills the list and updates the tags and tag
 * button. It also scrolls to the top, saves the current tag id and name, and sets load-more from
 * the returned page marker.
 */
package com.elreza.appfactory.gui.activity;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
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
 * 活动/商品第1页加载线程.
 */
class GoodsRefreshTask extends AsyncTask<RequestGoodsListDto, GoodsListDto, GoodsListDto> {
	
	/**
	 * Set on the worker thread when the API call throws; read later in onPostExecute.
	 */
	private String errorMessage;
	final GoodsActivity activity;

	GoodsRefreshTask(GoodsActivity goodsActivity) {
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

		if (result == null) {
			activity.loadingView.setVisibility(View.GONE);
			activity.reloadLayout.setVisibility(View.VISIBLE);
			if (errorMessage != null) {
				AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
			}
		} else {
			activity.loadingView.setVisibility(View.GONE);
			activity.reloadLayout.setVisibility(View.GONE);

			// 加入下拉刷新时间
			String oldUpdateTime = AppHelper.getString(activity, "goodsreFreshTime", "");

			// A refresh time is stored only when none exists yet; otherwise the saved time is
			// shown as is.
			if ("".equals(oldUpdateTime)) {
				String updateTime = AppHelper.getCurrentTime();
				AppHelper.saveString(activity, "goodsreFreshTime", updateTime);
				activity.listView.setRefreshTime(updateTime);
			} else {
				activity.listView.setRefreshTime(oldUpdateTime);
			}

			// With no adapter yet, the result list itself becomes goodsList. Later loads clear and
			// refill that same list object so the existing adapter sees the change.
			if (activity.goodsAdapter == null) {
				activity.goodsList = result.getGbs();
				activity.goodsAdapter = new NormalGoodsAdapter(activity, activity.goodsList, activity.imageLoader);
				activity.listView.setAdapter(activity.goodsAdapter);
			} else {
				activity.goodsList.clear();
				activity.goodsList.addAll(result.getGbs());
				activity.goodsAdapter.notifyDataSetChanged();
			}

			// Tags change only when filtering is on and the server sent some; a missing or empty
			// tag list leaves the old tags and button state untouched.
			if (activity.hasFilter && result.getTags() != null && result.getTags().size() > 0) {
				if (activity.tagList == null) {
					activity.tagList = result.getTags();
				} else {
					activity.tagList.clear();
					activity.tagList.addAll(result.getTags());
				}

				if (activity.tagList != null && activity.tagList.size() > 0) {
					activity.tagsButton.setEnabled(true);
					Drawable drawable = activity.resources.getDrawable(R.drawable.pull);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					activity.tagsButton.setCompoundDrawables(null, null, drawable, null);
				}
			}

			// Returns the list to its first row after new data.
			activity.listView.setSelection(0);

			// Persists the tag id and name used for this load under fixed keys.
			AppHelper.saveString(activity, "goodsTagId", activity.tagId);
			AppHelper.saveString(activity, "goodtagname", activity.tagName);

			activity.pageNumber = result.getP();
			// Load-more is enabled only while the page marker is non-null and neither "0" nor
			// empty.
			if (activity.pageNumber == null || activity.pageNumber.equals("0") || activity.pageNumber.equals("") ) {
				activity.listView.setPullLoadEnable(false);
			} else {
				activity.listView.setPullLoadEnable(true);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.reloadLayout.setVisibility(View.GONE);
	}
}
