/*
 * Submits a new login password for activity.username off the main thread. onPreExecute shows a
 * progress dialog, doInBackground calls requestSetPassword, and onPostExecute calls
 * showSetPasswordResult, which dismisses the dialog. A "0" reply shows a success toast, opens
 * LoginActivity and finishes; other replies are shown as toast text. A null reply shows the caught
 * exception message or a generic failure.
 */
package com.elreza.appfactory.gui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestSetLoginPassDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppUtils;

class SetNewPassTask extends AsyncTask<Void, Void, String>{
	/**
	 * Filled only by a caught ApiException and read after the background call to choose the toast
	 * for a null result.
	 */
	private String errorMessage;
	private ProgressDialog progressDialog;
	final SetNewPassActivity activity;
	SetNewPassTask(SetNewPassActivity activity){
		this.activity = activity;
	}
	
	protected String requestSetPassword(Void... params) {
		ApiService api = new WebServiceImpl();
		try {
			// Without a session id nothing is sent and null is returned.
			if(!TextUtils.isEmpty(SessionManager.getSessionId())){
				RequestSetLoginPassDto request = new RequestSetLoginPassDto();
				request.setMerchantid(activity.resources.getString(R.string.merchantid));
				request.setPhone(activity.username);
				request.setPid(activity.resources.getString(R.string.pid));
				request.setPwd(activity.password);
				request.setSessionid(SessionManager.getSessionId());
				request.setMobleparam(AppUtils.getModel());
				// Sends flag "2" on the same request type that RegisterPasswordTask sends with
				// "1".
				request.setFlag("2");
				return api.setLoginPassword(request);
			}
		} catch (ApiException e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
		}
		return null;
	}
	
	protected void showSetPasswordResult(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (result == null) {
				if(errorMessage!=null){
					AppUtils.showCenteredToast(activity.context, errorMessage,Toast.LENGTH_SHORT);
				}else{
					AppUtils.showCenteredToast(activity.context, "设置失败，请重试",Toast.LENGTH_SHORT);
				}
			} else {
				if (result.equals("0")) {
					AppUtils.showCenteredToast(activity.context, "密码修改成功",Toast.LENGTH_SHORT);
					Intent intent = new Intent(activity.context, LoginActivity.class);
					// Passes the username on so LoginActivity receives it in its "username" extra.
					intent.putExtra("username", activity.username);
					activity.startActivity(intent);
					activity.finish();
				} else {
					AppUtils.showCenteredToast(activity.context, result,Toast.LENGTH_SHORT);
				}
			}
	}

	@Override
	protected String doInBackground(Void... params) {
		return requestSetPassword(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showSetPasswordResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity.context, "提示", "正在设置，请稍候...", true);
		progressDialog.setCancelable(true);
	}
}
