/*
 * Asks the server to send a verification code to the account's current phone number while a
 * countdown runs. onPreExecute starts smsTimer, doInBackground calls requestVerifyCode, and
 * onPostExecute hands the reply to handleVerifyCodeResult.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestVerifyCodeDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppUtils;

/**
 * 更换手机号：向当前手机号发送短信验证码
 */
class MobileSmsCodeTask extends AsyncTask<Void, Void, String> {

	final ChangeMobileActivity activity;
	private String errorMessage;

	MobileSmsCodeTask(ChangeMobileActivity activity) {
		this.activity = activity;
	}

	protected String requestVerifyCode(Void... params) {
		ApiService webService = new WebServiceImpl();
		String result = null;
		try {
			// With no session id no request is sent and the result stays null, which leads to the
			// generic failure toast and a reset button.
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				RequestVerifyCodeDto dto = new RequestVerifyCodeDto();
				dto.setMerchantid(activity.resources.getString(R.string.merchantid));
				dto.setPhone(activity.username);
				dto.setPid(activity.resources.getString(R.string.pid));
				dto.setSessionid(SessionManager.getSessionId());
				dto.setFlag("3");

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
		if (null == result) {
			if (null != errorMessage) {
				AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
			}
			else {
				AppUtils.showCenteredToast(activity.context, "请求失败，请稍后重试", Toast.LENGTH_SHORT);
			}
			// Every failure, a null reply or any reply other than "0", resets the timer and button
			// so the user can ask again; only "0" leaves the countdown running.
			AppUtils.resetVerifyButton(activity.smsTimer, activity.smsButton, activity.resources);
		}
		else {
			if (!result.equals("0")) {
				AppUtils.showCenteredToast(activity.context, result, Toast.LENGTH_SHORT);
				AppUtils.resetVerifyButton(activity.smsTimer, activity.smsButton, activity.resources);
			}
			else {
				AppUtils.showCenteredToast(activity.context, "我们已将短信验证码发送到您的手机", Toast.LENGTH_SHORT);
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
		// The timer starts before the request so the countdown begins at once; failures undo it
		// through resetVerifyButton.
		activity.smsTimer.start();
	}

}
