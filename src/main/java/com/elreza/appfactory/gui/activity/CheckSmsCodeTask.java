/*
 * Checks a registration SMS code off the UI thread and moves on to password setup when the server
 * accepts it. onPreExecute shows the activity's loading dialog. doInBackground builds the request
 * from the phone and code the submit listener stored on the activity. onPostExecute hides the
 * dialog and acts on the reply string, using the errorMessage recorded by the worker to explain a
 * null result.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestCheckSmsCodeDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

class CheckSmsCodeTask extends AsyncTask<Void, Void, String> {

	CheckSmsCodeTask(RegisterActivity activity) {
		this.activity = activity;
	}

	final RegisterActivity activity;
	/**
	 * Set only when the API call throws; it stays null if the call succeeded or was skipped.
	 */
	private String errorMessage;

	protected String requestSmsCheck(Void... params) {
		ApiService webService = new WebServiceImpl();
		String result = null;

		try {
			// Without a session id no request is sent and null is returned, which leads to the
			// fallback toast.
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				RequestCheckSmsCodeDto dto = new RequestCheckSmsCodeDto();
				dto.setMerchantid(activity.resources.getString(R.string.merchantid));
				dto.setPhone(activity.phone);
				dto.setPid(activity.resources.getString(R.string.pid));
				dto.setSessionid(SessionManager.getSessionId());
				dto.setFlag("1");
				dto.setSmscode(activity.smsCode);
				dto.setVerifycode("");

				result = webService.checkSmsCode(dto);
			}
		}
		catch (ApiException e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
		}

		return result;
	}

	protected void handleSmsCheckResult(String result) {
		super.onPostExecute(result);
		activity.loadingDialog.dismiss();

		if (null == result) {
			if (null != errorMessage) {
				AppUtils.showCenteredToast(activity, errorMessage, Toast.LENGTH_SHORT);
			}
			else {
				AppUtils.showCenteredToast(activity, "验证失败，请稍后重试", Toast.LENGTH_SHORT);
			}
		}
		else {
			// A reply of "0" means success; any other non-null reply is shown to the user as the
			// message.
			if (!result.equals("0")) {
				AppUtils.showCenteredToast(activity, result, Toast.LENGTH_SHORT);
			}
			else {
				AppHelper.saveString(activity.getApplicationContext(), "username", activity.phone);
				Intent intent = new Intent(activity, SetPasswordActivity.class);
				// Target code 100 forwards the goods details from this screen's own intent to the
				// password screen.
				if (activity.targetCode == 100) {
					intent.putExtra("target", 100);
					intent.putExtra("goodsDetails", (Parcelable) activity.getIntent().getParcelableExtra("goodsDetails"));
				}
				activity.startActivity(intent);
				activity.finish();
			}
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		return requestSmsCheck(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleSmsCheckResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingDialog.show();
	}

}
