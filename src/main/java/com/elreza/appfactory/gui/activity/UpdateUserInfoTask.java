/*
 * Submits the member application profile from ApplyMemberActivity in the background and applies
 * the reply on the UI thread. doInBackground delegates to submitUserInfo, which attaches the
 * session id to the first request and calls changeUserInfo. onPostExecute delegates to
 * handleUpdateResult. That method reads nickname, gender and birthday back from the activity, and
 * it re-enables the activity's commit button whenever the submission did not succeed.
 */
package com.elreza.appfactory.gui.activity;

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
 * 提交会员申请资料（昵称、性别、生日）
 */
class UpdateUserInfoTask extends AsyncTask<RequestChangeUserInfoDto, Void, String> {

	UpdateUserInfoTask(ApplyMemberActivity activity) {
		super();
		this.activity = activity;
	}

	private String errorMessage;
	final ApplyMemberActivity activity;

	/**
	 * Returns null when there is no session id or the service throws ApiException; in the second
	 * case errorMessage holds the exception text.
	 */
	protected String submitUserInfo(RequestChangeUserInfoDto... params) {
		ApiService webService = new WebServiceImpl();
		String result = null;
		try {
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				params[0].setSessionid(SessionManager.getSessionId());
				result = webService.changeUserInfo(params[0]);
			}
		} catch (ApiException e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
		}

		return result;
	}

	protected void handleUpdateResult(String result) {
		// This resolves to AsyncTask's own onPostExecute, not to the override below, so the
		// override does not call itself recursively.
		super.onPostExecute(result);

		if (null == result) {
			// Unlike the other upload tasks, an empty but non-null message is still shown as-is.
			if (null != errorMessage) {
				AppUtils.showCenteredToast(activity.mContext, errorMessage, Toast.LENGTH_SHORT);
			}
			else {
				AppUtils.showCenteredToast(activity.mContext, "申请会员失败，请重试", Toast.LENGTH_SHORT);
			}
			// Re-enabled on both failure paths so the user can submit again.
			activity.commitButton.setEnabled(true);
		}
		else if (result.equals("0")) {
			// 申请成功，保存提交的资料
			AppHelper.saveString(activity.getApplicationContext(), "nickname", activity.nickname);
			// Gender and birthday come from the views' current text when the reply arrives, not
			// from the request object that was sent.
			AppHelper.saveString(activity.getApplicationContext(), "gender", activity.gender.getText().toString());
			AppHelper.saveString(activity.getApplicationContext(), "birth", activity.birthday.getText().toString());
			AppUtils.showCenteredToast(activity.mContext, "会员申请已提交", Toast.LENGTH_SHORT);
			activity.finish();
		}
		else {
			AppUtils.showCenteredToast(activity.mContext, result, Toast.LENGTH_SHORT);
			activity.commitButton.setEnabled(true);
		}
	}

	@Override
	protected String doInBackground(RequestChangeUserInfoDto... params) {
		return submitUserInfo(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleUpdateResult(result);
	}

}
