/*
 * Submits the current and new password in the background while a progress dialog is shown.
 * onPreExecute shows the dialog, doInBackground calls requestChangePwd, and onPostExecute hands
 * the reply to handleChangeResult, which dismisses the dialog. A reply of "0" means success and
 * closes the screen; any other reply is shown as the message; null shows the kept exception
 * message or a generic failure text.
 */
package com.elreza.appfactory.gui.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestChangePWDDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppUtils;

/**
 * 修改密码：提交当前密码与新密码
 */
class ChangePwdTask extends AsyncTask<Void, Void, String> {

	final ChangePwd activity;
	private final String oldPwd;
	private final String newPwd;
	private String errorMessage;
	private ProgressDialog progressDialog;

	ChangePwdTask(ChangePwd activity, String oldPwd, String newPwd) {
		this.activity = activity;
		this.oldPwd = oldPwd;
		this.newPwd = newPwd;
	}

	protected String requestChangePwd(Void... params) {
		ApiService webService = new WebServiceImpl();
		String result = null;

		try {
			// Without a session id no request is sent and null is returned; errorMessage then
			// stays null, so the generic failure toast is shown.
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				RequestChangePWDDto dto = new RequestChangePWDDto();
				dto.setMerchantid(activity.resources.getString(R.string.merchantid));
				dto.setPid(activity.resources.getString(R.string.pid));
				dto.setSessionid(SessionManager.getSessionId());
				dto.setOldpwd(oldPwd);
				dto.setNewpwd(newPwd);

				result = webService.changePassword(dto);
			}
		}
		catch (ApiException e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
		}

		return result;
	}

	protected void handleChangeResult(String result) {
		progressDialog.dismiss();

		if (null == result) {
			if (null != errorMessage) {
				AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
			}
			else {
				AppUtils.showCenteredToast(activity.context, "修改失败，请稍后重试", Toast.LENGTH_SHORT);
			}
		}
		else {
			// Any reply other than "0" is treated as text to show to the user, and the screen
			// stays open.
			if (!result.equals("0")) {
				AppUtils.showCenteredToast(activity.context, result, Toast.LENGTH_SHORT);
			}
			else {
				AppUtils.showCenteredToast(activity.context, "密码修改成功", Toast.LENGTH_SHORT);
				activity.finish();
			}
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		return requestChangePwd(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleChangeResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity, "提示", "正在提交，请稍候...", true);
		// Making the dialog cancelable only lets the user dismiss it; the task keeps running and
		// still reaches handleChangeResult.
		progressDialog.setCancelable(true);
	}

}
