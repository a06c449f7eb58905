/*
 * Sends one changed profile field to the server off the UI thread and reports the outcome on the
 * calling activity. onPreExecute shows a blocking progress dialog. doInBackground stamps the
 * current session id onto the first request and calls changeUserInfo. On the UI thread,
 * onPostExecute dismisses the dialog and sorts the reply into three cases: no reply, "0" for
 * success, or any other text shown as the server's message.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

/**
 * 修改昵称（ChangeNickname）或性别（ChangeGender）：提交成功后把新值存入同名的
 * 本地记录（nickname / gender），以同名 extra 回传给个人资料页并关闭
 */
class SubmitUserInfoTask extends AsyncTask<RequestChangeUserInfoDto, Void, String> {

	/**
	 * key serves both as the name of the saved local value and as the result extra name, so the
	 * screen that started this activity must read the extra under the same key.
	 */
	SubmitUserInfoTask(Activity activity, String key, String value) {
		this.activity = activity;
		this.key = key;
		this.value = value;
	}

	final Activity activity;
	private final String key;
	private final String value;
	private String errorMessage;
	private ProgressDialog progressDialog;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity, "提示", "正在提交，请稍候...", true);
		// Cancelling the dialog only hides it; the task keeps running and onPostExecute still
		// dismisses it.
		progressDialog.setCancelable(true);
	}

	@Override
	protected String doInBackground(RequestChangeUserInfoDto... params) {
		ApiService webService = new WebServiceImpl();
		String result = null;
		try {
			// With no session id no request is sent and result stays null, so the user sees the
			// generic failure toast.
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				params[0].setSessionid(SessionManager.getSessionId());
				result = webService.changeUserInfo(params[0]);
			}
		} catch (ApiException e) {
			e.printStackTrace();
			// Kept for onPostExecute, which runs on the UI thread and may show it as a toast.
			errorMessage = e.getMessage();
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		progressDialog.dismiss();

		if (null == result) {
			if (null != errorMessage && !"".equals(errorMessage)) {
				AppUtils.showCenteredToast(activity, errorMessage, Toast.LENGTH_SHORT);
			} else {
				AppUtils.showCenteredToast(activity, "修改失败，请重试", Toast.LENGTH_SHORT);
			}
		} else if (result.equals("0")) {
			// 修改成功
			AppHelper.saveString(activity.getApplicationContext(), key, value);
			// Example: key "nickname" and value "Tom" store nickname=Tom locally and return
			// RESULT_OK with extra nickname=Tom before closing.
			Intent data = new Intent();
			data.putExtra(key, value);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		} else {
			AppUtils.showCenteredToast(activity, result, Toast.LENGTH_SHORT);
		}
	}

}
