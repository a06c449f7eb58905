/*
 * Checks the SMS code for the password recovery flow. onPreExecute shows a progress dialog, and
 * requestSmsCheck sends the phone, the code and activity.mode as the flag in the background.
 * handleSmsCheckResult then acts on the reply on the UI thread. A reply of "0" opens
 * SetNewPassActivity with the phone as "username" and finishes this screen; other replies are
 * shown as text, and null shows the stored error or a generic toast.
 */
package com.elreza.appfactory.gui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestCheckSmsCodeDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppUtils;

/**
 * 找回密码：校验短信验证码，通过后进入设置新密码
 */
class FindPasswordCheckTask extends AsyncTask<Void, Void, String> {

	final FindPasswordActivity activity;
	private String errorMessage;
	private ProgressDialog progressDialog;

	FindPasswordCheckTask(FindPasswordActivity activity) {
		this.activity = activity;
	}

	protected String requestSmsCheck(Void... params) {
		ApiService webService = new WebServiceImpl();
		String result = null;

		try {
			// With no session id the server is not called, and null leads to the generic failure
			// toast.
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				RequestCheckSmsCodeDto dto = new RequestCheckSmsCodeDto();
				dto.setMerchantid(activity.resources.getString(R.string.merchantid));
				dto.setPhone(activity.phone);
				dto.setPid(activity.resources.getString(R.string.pid));
				dto.setSessionid(SessionManager.getSessionId());
				// The flag comes from the activity's mode, whereas MobileCheckCodeTask always
				// sends "3".
				dto.setFlag(activity.mode);
				dto.setSmscode(activity.smsCode);
				// No image verify code is collected here, so it is sent empty.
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
		// The dialog created in onPreExecute is dismissed before any branch shows a toast or
		// leaves the screen.
		progressDialog.dismiss();

		if (null == result) {
			if (null != errorMessage) {
				AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
			}
			else {
				AppUtils.showCenteredToast(activity.context, "验证失败，请稍后重试", Toast.LENGTH_SHORT);
			}
		}
		else {
			// Any reply other than "0" is shown to the user as the failure reason.
			if (!result.equals("0")) {
				AppUtils.showCenteredToast(activity.context, result, Toast.LENGTH_SHORT);
			}
			else {
				Intent intent = new Intent(activity, SetNewPassActivity.class);
				intent.putExtra("username", activity.phone);
				activity.startActivity(intent);
				// Finishing after starting the next screen removes this step from the back stack.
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
		progressDialog = ProgressDialog.show(activity, "提示", "正在验证，请稍候...", true);
		progressDialog.setCancelable(true);
	}

}
