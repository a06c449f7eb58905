/*
 * Logs the member out from the apply page. onPreExecute shows a cancelable progress dialog.
 * doInBackground delegates to submitLogout, which sends the stored session, and onPostExecute
 * hands the reply to handleLogoutResult. A reply of "0" clears the saved login state and closes
 * the activity, any other non-null reply is shown as a message, and null shows the caught error or
 * a generic failure toast. errorMessage is written on the background thread and read after it on
 * the UI thread, relying on AsyncTask running these steps in order.
 */
package com.elreza.appfactory.gui.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestUserLogoutDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

/**
 * 退出登录（会员申请页的退出按钮，默认隐藏）
 */
class ApplyMemberLogoutTask extends AsyncTask<Void, Void, String> {

	ApplyMemberLogoutTask(ApplyMemberActivity activity) {
		super();
		this.activity = activity;
	}

	private String errorMessage;
	private ProgressDialog progressDialog;
	final ApplyMemberActivity activity;

	/**
	 * Returns null without contacting the server when no session id is stored, so the UI step then
	 * shows the generic failure text.
	 */
	protected String submitLogout(Void... params) {
		ApiService webService = new WebServiceImpl();
		String result = null;
		try {
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				RequestUserLogoutDto dto = new RequestUserLogoutDto();
				dto.setMerchantid(activity.mResources.getString(R.string.merchantid));
				dto.setPid(activity.mResources.getString(R.string.pid));
				dto.setSessionid(SessionManager.getSessionId());

				result = webService.userLogout(dto);
			}
		}
		catch (ApiException e) {
			e.printStackTrace();
			// Keeps the exception text so handleLogoutResult can show it instead of the generic
			// message.
			errorMessage = e.getMessage();
		}

		return result;
	}

	protected void handleLogoutResult(String result) {
		// Calls the base onPostExecute directly because this method carries the body of the
		// overridden one.
		super.onPostExecute(result);
		// progressDialog is set in onPreExecute, which AsyncTask runs before this step; calling
		// this method outside the task lifecycle would find it null.
		progressDialog.dismiss();

		// A null result covers both a skipped request (no session) and an ApiException.
		if (null == result) {
			if (null != errorMessage) {
				AppUtils.showCenteredToast(activity.mContext, errorMessage, Toast.LENGTH_SHORT);
			}
			else {
				AppUtils.showCenteredToast(activity.mContext, "退出登录失败，请重试", Toast.LENGTH_SHORT);
			}
		}
		else if (result.equals("0")) {
			// 清除保存的用户登录状态
			AppHelper.saveBoolean(activity.getApplicationContext(), "isUserLoginSuccess", false);
			// Each profile key is overwritten with an empty string rather than removed.
			AppHelper.saveString(activity.getApplicationContext(), "username", "");
			AppHelper.saveString(activity.getApplicationContext(), "headPortraitPath", "");
			AppHelper.saveString(activity.getApplicationContext(), "headportraiturl", "");
			AppHelper.saveString(activity.getApplicationContext(), "birth", "");
			AppHelper.saveString(activity.getApplicationContext(), "gender", "");
			AppHelper.saveString(activity.getApplicationContext(), "nickname", "");
			// The activity finishes only on success, so after a failure the user stays on the page
			// and can retry.
			activity.finish();
		}
		else {
			AppUtils.showCenteredToast(activity.mContext, result, Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		return submitLogout(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleLogoutResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// An indeterminate dialog. Being cancelable lets the back key dismiss it, but the task
		// keeps running because no cancel handler stops it.
		progressDialog = ProgressDialog.show(activity, "提示", "正在退出，请稍候...", true);
		progressDialog.setCancelable(true);
	}

}
