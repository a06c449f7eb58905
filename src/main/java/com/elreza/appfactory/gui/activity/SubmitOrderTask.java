/*
 * Submits an order in the background and, on success, moves on to the payment screen. onPreExecute
 * shows a cancelable progress dialog; doInBackground stamps the session id onto the passed request
 * and saves it, getting back an order number. onPostExecute dismisses the dialog, then either
 * toasts a failure or stores the order number and starts PayOrderFormActivity with goods details,
 * pay types, count, phone, delivery type and address fields from the order form.
 */
package com.elreza.appfactory.gui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestSaveOrderDto;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

/**
 * 提交订单给服务器
 * 
 */
class SubmitOrderTask extends AsyncTask<RequestSaveOrderDto, Void, String> {

	private ProgressDialog progressDialog;
	private String errorMessage;
	final OrderFormActivity orderFormActivity;

	SubmitOrderTask(OrderFormActivity orderFormActivity) {
		super();
		this.orderFormActivity = orderFormActivity;
	}

	@Override
	protected String doInBackground(RequestSaveOrderDto... params) {
		ApiService apiService = new WebServiceImpl();
		String orderNum = null;
		try {
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				// Changes the caller's request object; only the first of the varargs is sent.
				params[0].setSessionid(SessionManager.getSessionId());
				orderNum = apiService.saveOrder(params[0]);
			} 
		} catch (ApiException exception) {
			exception.printStackTrace();
			errorMessage = exception.getMessage();
		}
		return orderNum;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// The dialog from onPreExecute is dismissed before any result handling, on both success
		// and failure.
		progressDialog.dismiss();
		if (result == null) {
			if (errorMessage != null) {
				AppUtils.showCenteredToast(orderFormActivity.context, errorMessage,
						Toast.LENGTH_SHORT);
			} else {
				AppUtils.showCenteredToast(orderFormActivity.context, "提交订单失败",
						Toast.LENGTH_SHORT);
			}
		} else {
			// ResultDoneClickListener resets this key to an empty string.
			AppHelper.saveString(orderFormActivity.getApplicationContext(),
					"currengOrderNum", result);
			Intent intent = new Intent(orderFormActivity,
					PayOrderFormActivity.class);
			intent.putExtra("orderFrom", "OrderForm");
			intent.putExtra("goodsDetails",
					orderFormActivity.goodsDetails);
			intent.putExtra("paytypelist",
					orderFormActivity.payTypes);
			intent.putExtra("goodCount",
					orderFormActivity.numberText.getText().toString());
			// For goods type "2" with an address phone field, the address phone is sent as phone;
			// otherwise the typed phone from phoneEdit.
			if (orderFormActivity.goodsDetails != null
					&& "2".equals(orderFormActivity.goodsDetails.getGoodtype())
					&& orderFormActivity.addPhoneText != null
					&& !orderFormActivity.addPhoneText.getText().equals("")) {
				intent.putExtra("phone",
						orderFormActivity.addPhoneText.getText().toString());
			} else {
				intent.putExtra("phone",
						orderFormActivity.phoneEdit.getText().toString());
			}

			// The delivery type and address fields are sent regardless of which phone branch ran
			// above.
			intent.putExtra("deliverType", orderFormActivity.deliveryTypeCode.toString());
			intent.putExtra("addressName",
					orderFormActivity.addNameText.getText().toString());
			intent.putExtra("addressPhone",
					orderFormActivity.addPhoneText.getText().toString());
			intent.putExtra("addressStreet",
					orderFormActivity.addAddressText.getText().toString());
			orderFormActivity.startActivity(intent);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(orderFormActivity, "提示",
				"提交订单，请稍候...", true);
		progressDialog.setCancelable(true);
	}
}
