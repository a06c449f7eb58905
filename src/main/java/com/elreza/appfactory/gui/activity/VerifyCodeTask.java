/*
 * Asks the server to send an SMS verification code to the phone entered in FindPasswordActivity.
 * onPreExecute starts the countdown, requestVerifyCode sends the request in the background, and
 * showVerifyResult toasts the outcome and resets the button on failure. A result of "0" means the
 * code was sent; any other non-null string is shown as the server's message.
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

/**
 * 获取验证码的异步任务
 */
class VerifyCodeTask extends AsyncTask<Void, String, String> {

	final FindPasswordActivity activity;
	
	VerifyCodeTask(FindPasswordActivity activity){
		this.activity=activity;
	}
	
	/**
	 * Written on the background thread and read in showVerifyResult after the task finishes.
	 */
	private String errorMessage;

	@Override
	protected String doInBackground(Void... params) {
		return requestVerifyCode(params);
	}

	protected String requestVerifyCode(Void... params) {
		ApiService webservice = new WebServiceImpl();
		String data = null;
		try {
			// Without a session id no request is made, data and errorMessage both stay null, and
			// the user sees the generic retry toast.
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				RequestVerifyCodeDto requestVerifyCodeDto = new RequestVerifyCodeDto();
				requestVerifyCodeDto.setMerchantid(activity.resources.getString(R.string.merchantid));
				requestVerifyCodeDto.setPhone(activity.phone);
				requestVerifyCodeDto.setPid(activity.resources.getString(R.string.pid));
				requestVerifyCodeDto.setSessionid(SessionManager.getSessionId());
				// activity.mode is sent as the request flag.
				requestVerifyCodeDto.setFlag(activity.mode);
				data = webservice.verifyCode(requestVerifyCodeDto);
			}
		} catch (ApiException e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
		}
		return data;
	}

	@Override
	protected void onPostExecute(String data) {
		showVerifyResult(data);
	}

	protected void showVerifyResult(String data) {
		super.onPostExecute(data);
		// A null result shows the ApiException message if one was caught, otherwise the generic
		// retry text, and in both cases resets the button.
		if (data == null) {
			if(errorMessage != null){
				AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
			}else{
				AppUtils.showCenteredToast(activity.context, "请求失败，请稍后重试", Toast.LENGTH_SHORT);
			}
			AppUtils.resetVerifyButton(activity.countDownTimer, activity.smsButton, activity.resources);
		} else {
			// For example, "0" shows the sent toast and lets the countdown run on, while any other
			// text is shown as is and the button is reset.
			if (!data.equals("0")) {
				AppUtils.showCenteredToast(activity.context, data, Toast.LENGTH_SHORT);
				AppUtils.resetVerifyButton(activity.countDownTimer, activity.smsButton, activity.resources);
			} else {
				AppUtils.showCenteredToast(activity.context, "我们已将短信验证码发送到您的手机", Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The countdown starts before the request, which is why every failure path calls
		// resetVerifyButton.
		activity.countDownTimer.start();
	}

}
