/*
 * Sends a user-info change request on a background thread and reports the outcome on the UI
 * thread. doInBackground hands off to submitUserInfo, which puts the current session id on the
 * first request and calls the web service; onPostExecute hands off to handleChangeResult. The
 * errorMessage field carries an ApiException message from the worker step to the UI step. The
 * birth value is saved locally only when the reply is "0".
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

class ChangeUserInfoTask extends AsyncTask<RequestChangeUserInfoDto, Void, String> {

	public ChangeUserInfoTask(PersonalDataActivity activity, String birth) {
		super();
		this.activity = activity;
		this.birth = birth;
	}

	private String errorMessage;
	final PersonalDataActivity activity;
	private String birth;

	protected String submitUserInfo(RequestChangeUserInfoDto... params) {
		ApiService webService = new WebServiceImpl();
		String result = null;
		try {
			// With no session id no request is made and result stays null, so the UI step shows
			// the generic failure toast.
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

	protected void handleChangeResult(String result) {
		super.onPostExecute(result);

		// A null result means either the call threw, with errorMessage set, or no request was
		// made; any reply other than "0" is shown to the user as it is.
		if (null == result) {
			if (null != errorMessage) {
				AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
			}
			else {
				AppUtils.showCenteredToast(activity.context, "更改性别失败", Toast.LENGTH_SHORT);
			}
		}
		else {
			if (result.equals("0")) {
				// 修改成功
				AppHelper.saveString(activity.getApplicationContext(), "birth", birth);
			}
			else {
				AppUtils.showCenteredToast(activity.context, result, Toast.LENGTH_SHORT);
			}
		}

	}

	@Override
	protected String doInBackground(RequestChangeUserInfoDto... params) {
		return submitUserInfo(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleChangeResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
