/*
 * Fetches goods details in the background and drives the detail screen's loading and reload views
 * around the request. The loading view appears before the call. Afterward, a null result shows the
 * reload view and toasts the error text if an ApiException supplied one. A non-null result is
 * stored as goodsDetails and passed to bindGoodsView.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.PtGoodsDetailsDto;
import com.elreza.appfactory.dto.RequestPtGoodsDetailDto;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;

class PtGoodsDetailsTask extends AsyncTask<RequestPtGoodsDetailDto, PtGoodsDetailsDto, PtGoodsDetailsDto> {
	
	/**
	 * Holds the ApiException message from doInBackground; a null result with no exception shows
	 * the reload view without a toast.
	 */
	private String errorMessage;
	final GoodDetailActivity activity;

	PtGoodsDetailsTask(GoodDetailActivity goodDetailActivity) {
		this.activity = goodDetailActivity;
	}

	@Override
	protected PtGoodsDetailsDto doInBackground(RequestPtGoodsDetailDto... params) {

		PtGoodsDetailsDto result = null;
		ApiService apiService = new WebServiceImpl();

		try {
			result = apiService.getPtGoodsDetails(params[0]);
		} catch (ApiException e) {
			errorMessage = e.getMessage();
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected void onPostExecute(PtGoodsDetailsDto result) {
		super.onPostExecute(result);

		if (result == null) {
			activity.reloadLayout.setVisibility(View.VISIBLE);
			activity.loadingLayout.setVisibility(View.GONE);
			if (errorMessage != null) {
				Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.reloadLayout.setVisibility(View.GONE);
			activity.loadingLayout.setVisibility(View.GONE);
			activity.goodsDetails = result;
			activity.bindGoodsView();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.reloadLayout.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}

}
