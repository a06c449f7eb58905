/*
 * Requests an SMS verification code for the registration screen's phone number and shows the
 * outcome. onPreExecute starts the activity's SMS countdown before any network work.
 * doInBackground builds the request from the merchantid and pid resource strings, the phone and
 * the session id, and onPostExecute shows a toast. A failure resets the verify button through
 * AppUtils, while a "0" reply leaves the countdown running.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestVerifyCodeDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppUtils;

class SendSmsCodeTask extends AsyncTask<Void, Void, String> {

	SendSmsCodeTask(RegisterActivity activity) {
		this.activity = activity;
	}

	final RegisterActivity activity;
	private String errorMessage;

	protected String requestVerifyCode(Void... params) {
		ApiService webService = new WebServiceImpl();
		String result = null;
		try {
			// Without a session id no request is sent, so result stays null and the UI step shows
			// the generic failure and resets the button.
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				RequestVerifyCodeDto dto = new RequestVerifyCodeDto();
				dto.setMerchantid(activity.resources.getString(R.string.merchantid));
				dto.setPhone(activity.phone);
				dto.setPid(activity.resources.getString(R.string.pid));
				dto.setSessionid(SessionManager.getSessionId());
				dto.setFlag("1");

				result = webService.verifyCode(dto);
			}
		}
		catch (ApiException e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
		}

		return result;
	}

	protected void handleVerifyCodeResult(String result) {
		super.onPostExecute(result);

		// A null result covers both an ApiException, whose message is shown, and the case where no
		// request was sent.
		if (null == result) {
			if (null != errorMessage) {
				AppUtils.showCenteredToast(activity, errorMessage, Toast.LENGTH_SHORT);
			}
			else {
				AppUtils.showCenteredToast(activity, "请求失败，请稍后重试", Toast.LENGTH_SHORT);
			}
			AppUtils.resetVerifyButton(activity.smsTimer, activity.smsButton, activity.resources);
		}
		else {
			// Only "0" counts as success; any other reply becomes the toast text and the button is
			// reset so the user can try again.
			if (!result.equals("0")) {
				AppUtils.showCenteredToast(activity, result, Toast.LENGTH_SHORT);
				AppUtils.resetVerifyButton(activity.smsTimer, activity.smsButton, activity.resources);
			}
			else {
				AppUtils.showCenteredToast(activity, "我们已将短信验证码发送到您的手机", Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		return requestVerifyCode(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleVerifyCodeResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The timer starts on the UI thread before the request runs, so the countdown begins even
		// if the request later fails.
		activity.smsTimer.start();
	}

}
