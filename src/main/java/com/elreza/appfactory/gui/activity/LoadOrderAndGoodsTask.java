/*
 * Loads an order and then the goods it refers to, for the pay screen. In the background it fetches
 * order details by the activity's orderNum, then uses that order's goods id and the chosen city,
 * if any, to fetch goods details, writing both into fields on the activity. onPreExecute hides the
 * reload layout and shows the loading view; onPostExecute hides loading and either calls
 * fillOrderDetails or shows the reload layout with a toast.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.OrderDetailDto;
import com.elreza.appfactory.dto.RequestOrderDetailDto;
import com.elreza.appfactory.dto.RequestPtGoodsDetailDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

class LoadOrderAndGoodsTask extends AsyncTask<Void, Void, OrderDetailDto> {
	/**
	 * Holds the ApiException message from the background step; null means no exception was caught.
	 */
	String errorMessage;
	final PayOrderFormActivity payOrderFormActivity;

	LoadOrderAndGoodsTask(PayOrderFormActivity payOrderFormActivity) {
		super();
		this.payOrderFormActivity = payOrderFormActivity;
	}

	@Override
	protected OrderDetailDto doInBackground(Void... params) {
		ApiService apiService = new WebServiceImpl();
		OrderDetailDto result = null;
		RequestOrderDetailDto requestOrderDetailDto = null;
		CityDto cityDto = null;
		RequestPtGoodsDetailDto requestPtGoodsDetailDto = null;

		try {
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				requestOrderDetailDto = new RequestOrderDetailDto();
				requestOrderDetailDto.setMerchantid(payOrderFormActivity.context
						.getString(R.string.merchantid));
				requestOrderDetailDto.setPid(payOrderFormActivity.context
						.getString(R.string.pid));
				requestOrderDetailDto.setSessionid(SessionManager
						.getSessionId());
				requestOrderDetailDto
						.setOrdernum(payOrderFormActivity.orderNum);
				payOrderFormActivity.orderDetails = apiService
						.getOrderDetail(requestOrderDetailDto);

				// Must follow the order request, since the goods id comes from the order details
				// just fetched.
				requestPtGoodsDetailDto = new RequestPtGoodsDetailDto();
				requestPtGoodsDetailDto.setMerchantid(payOrderFormActivity.context
						.getString(R.string.merchantid));
				requestPtGoodsDetailDto.setPid(payOrderFormActivity.context
						.getString(R.string.pid));
				requestPtGoodsDetailDto
						.setGoodsid(payOrderFormActivity.orderDetails.getGoodid());
				requestPtGoodsDetailDto.setSessionid(SessionManager
						.getSessionId());
				cityDto = AppHelper
						.getChoiceCity(payOrderFormActivity.activity);
				// Without a chosen city the goods request goes out with no city id set.
				if (cityDto != null) {
					requestPtGoodsDetailDto.setCityid(cityDto.getId());
				}
				payOrderFormActivity.goodsDetails = apiService
						.getPtGoodsDetails(requestPtGoodsDetailDto);
				// The result is non-null only when both requests finished; if the goods call
				// throws, orderDetails is already stored on the activity but the reload layout is
				// still shown.
				result = payOrderFormActivity.orderDetails;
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
		payOrderFormActivity.loadingView.setVisibility(View.GONE);
		// Null covers a missing session as well as a caught ApiException; only the latter supplies
		// errorMessage.
		if (result == null) {
			payOrderFormActivity.reloadLayout.setVisibility(View.VISIBLE);
			if (errorMessage != null) {
				AppUtils.showCenteredToast(payOrderFormActivity.context,
						errorMessage, Toast.LENGTH_SHORT);
			} else {
				AppUtils.showCenteredToast(payOrderFormActivity.context,
						"获取订单详情失败", Toast.LENGTH_SHORT);
			}
		} else {
			payOrderFormActivity.fillOrderDetails();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		payOrderFormActivity.reloadLayout.setVisibility(View.GONE);
		payOrderFormActivity.loadingView.setVisibility(View.VISIBLE);
	}
}
