/*
 * Submits a new phone number and its SMS code under the current session. activity.phone and
 * activity.smsCode must be set before execute, as FindPasswordNextListener does. The progress
 * dialog is shown in onPreExecute, the request runs in doInBackground via requestChangeMobile, and
 * handleChangeResult reacts on the UI thread. A reply of "0" saves the phone as the stored
 * username and finishes FindPasswordActivity; other replies are shown as text.
 */
package com.elreza.appfactory.gui.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestChangeMobDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

/**
 * 更换手机号：提交新手机号与其短信验证码，成功后保存新的用户名
 */
class ChangeMobileTask extends AsyncTask<Void, Void, String> {

	final FindPasswordActivity activity;
	private String errorMessage;
	private ProgressDialog progressDialog;

	ChangeMobileTask(FindPasswordActivity activity) {
		this.activity = activity;
	}

	protected String requestChangeMobile(Void... params) {
		ApiService webService = new WebServiceImpl();
		String result = null;

		try {
			// With no session id, no request is made and null leads to the generic failure toast.
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				RequestChangeMobDto dto = new RequestChangeMobDto();
				dto.setMerchantid(activity.resources.getString(R.string.merchantid));
				dto.setPid(activity.resources.getString(R.string.pid));
				dto.setSessionid(SessionManager.getSessionId());
				// These activity fields are read on the background thread; they were filled by the
				// click listener before the task started.
				dto.setPhone(activity.phone);
				dto.setSmscode(activity.smsCode);

				result = webService.changeMobile(dto);
			}
		}
		catch (ApiException e) {
			e.printStackTrace();
			// Stored so the UI step can show the exception text instead of the generic message.
			errorMessage = e.getMessage();
		}

		return result;
	}

	protected void handleChangeResult(String result) {
		// Relies on onPreExecute having created the dialog before this runs.
		progressDialog.dismiss();

		if (null == result) {
			if (null != errorMessage) {
				AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
			}
			else {
				AppUtils.showCenteredToast(activity.context, "更换失败，请稍后重试", Toast.LENGTH_SHORT);
			}
		}
		else {
			// Any reply other than "0" is treated as an error text from the server and shown as
			// is.
			if (!result.equals("0")) {
				AppUtils.showCenteredToast(activity.context, result, Toast.LENGTH_SHORT);
			}
			else {
				// The "username" key now holds the new phone number, so later reads of it see the
				// changed number.
				AppHelper.saveString(activity.getApplicationContext(), "username", activity.phone);
				AppUtils.showCenteredToast(activity.context, "手机号更换成功", Toast.LENGTH_SHORT);
				activity.finish();
			}
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		return requestChangeMobile(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleChangeResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity, "提示", "正在提交，请稍候...", true);
		progressDialog.setCancelable(true);
	}

}
