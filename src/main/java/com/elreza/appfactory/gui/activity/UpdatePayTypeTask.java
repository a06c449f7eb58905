/*
 * Records the chosen pay type for an order on the server, then opens the result screen. The
 * request carries merchant and pid strings from resources, the session id, the activity's orderNum
 * and the pay type buffer's text. onPostExecute re-enables the submit button that PayClickListener
 * disabled and, on a non-null reply, starts PayOrderResultActivity with payresult success, the
 * order number, the displayed total and the pay type; a null reply shows a toast.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestUpdatePayTypeDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppUtils;

class UpdatePayTypeTask extends AsyncTask<Void, Void, String> {
	/**
	 * Filled only by a caught ApiException; when null, the generic retry toast is shown.
	 */
	String errorMessage;
	final PayOrderFormActivity payOrderFormActivity;

	UpdatePayTypeTask(PayOrderFormActivity payOrderFormActivity) {
		super();
		this.payOrderFormActivity = payOrderFormActivity;
	}

	@Override
	protected String doInBackground(Void... params) {
		ApiService apiService = new WebServiceImpl();
		String result = null;
		RequestUpdatePayTypeDto requestUpdatePayTypeDto = null;
		try {
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				requestUpdatePayTypeDto = new RequestUpdatePayTypeDto();
				requestUpdatePayTypeDto.setMerchantid(payOrderFormActivity.context
						.getString(R.string.merchantid));
				requestUpdatePayTypeDto
						.setPid(payOrderFormActivity.context.getString(R.string.pid));
				requestUpdatePayTypeDto
						.setSessionid(SessionManager.getSessionId());
				requestUpdatePayTypeDto
						.setOrdernum(payOrderFormActivity.orderNum);
				requestUpdatePayTypeDto
						.setPaytype(payOrderFormActivity.payTypeBuffer
								.toString());
				// Any non-null reply counts as success; its content is not inspected.
				result = apiService
						.updatePayType(requestUpdatePayTypeDto);
			}

		} catch (ApiException exception) {
			exception.printStackTrace();
			errorMessage = exception.getMessage();
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Re-enabled before the null check so the user can retry after a failure.
		payOrderFormActivity.submitButton.setEnabled(true);
		if (result == null) {
			if (errorMessage != null) {
				AppUtils.showCenteredToast(payOrderFormActivity.context,
						errorMessage, Toast.LENGTH_SHORT);
			} else {
				AppUtils.showCenteredToast(payOrderFormActivity.context, "提交失败，请重试！",
						Toast.LENGTH_SHORT);
			}
		} else {
			Intent intent = new Intent(payOrderFormActivity.activity,
					PayOrderResultActivity.class);
			intent.putExtra("payresult", "success");
			intent.putExtra("ordernum", payOrderFormActivity.orderNum);
			intent.putExtra("orderprice",
					payOrderFormActivity.totalPriceText.getText().toString());
			intent.putExtra("paytype",
					payOrderFormActivity.payTypeBuffer.toString());
			payOrderFormActivity.startActivity(intent);
		}
	}
}
