/*
 * Loads one order's details for the order detail screen by the activity's orderNum, using the
 * session id and the merchant and pid strings from resources. The fetched order is written to the
 * activity's orderDetail field and returned; onPostExecute then hides the loading view and calls
 * fillData, or shows the reload layout with a toast when nothing came back.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.OrderDetailDto;
import com.elreza.appfactory.dto.RequestOrderDetailDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppUtils;

/**
 * 加载订单详情
 * 
 */
class LoadOrderDetailTask extends AsyncTask<Void, Void, OrderDetailDto> {

	/**
	 * Message of a caught ApiException, shown instead of the generic failure text when present.
	 */
	String errorMessage;
	final PayOrderDetailActivity payOrderDetailActivity;

	LoadOrderDetailTask(PayOrderDetailActivity payOrderDetail) {
		super();
		this.payOrderDetailActivity = payOrderDetail;
	}

	@Override
	protected OrderDetailDto doInBackground(Void... params) {
		ApiService apiService = new WebServiceImpl();
		OrderDetailDto result = null;
		try {
			// With no session id the request is skipped and the generic failure toast follows.
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				RequestOrderDetailDto dto = new RequestOrderDetailDto();
				dto.setMerchantid(payOrderDetailActivity.context
						.getString(R.string.merchantid));
				dto.setPid(payOrderDetailActivity.context.getString(R.string.pid));
				dto.setSessionid(SessionManager.getSessionId());
				dto.setOrdernum(payOrderDetailActivity.orderNum);
				payOrderDetailActivity.orderDetail = apiService
						.getOrderDetail(dto);
				result = payOrderDetailActivity.orderDetail;
			}
		} catch (ApiException exception) {
			exception.printStackTrace();
			errorMessage = exception.getMessage();
		}
		return result;
	}

	@Override
	protected void onPostExecute(OrderDetailDto result) {
		super.onPostExecute(result);
		payOrderDetailActivity.loadingView.setVisibility(View.GONE);
		if (result == null) {
			payOrderDetailActivity.reloadLayout.setVisibility(View.VISIBLE);
			if (errorMessage != null) {
				AppUtils.showCenteredToast(payOrderDetailActivity.context,
						errorMessage, Toast.LENGTH_SHORT);
			} else {
				AppUtils.showCenteredToast(payOrderDetailActivity.context,
						"获取订单详情失败", Toast.LENGTH_SHORT);
			}
		} else {
			payOrderDetailActivity.fillData();
		}
	}

	/**
	 * Runs before doInBackground, so each run starts with the reload layout hidden and the loading
	 * view shown.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		payOrderDetailActivity.reloadLayout.setVisibility(View.GONE);
		payOrderDetailActivity.loadingView.setVisibility(View.VISIBLE);
	}

}
