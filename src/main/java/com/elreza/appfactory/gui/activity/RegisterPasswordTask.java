/*
 * Sends a set-login-password request off the main thread and handles the reply on it. onPreExecute
 * shows a progress dialog, doInBackground delegates to requestRegister, and onPostExecute hands
 * the result to showRegisterResult, which dismisses the dialog. The phone comes from the stored
 * "username" preference and the password from activity.password, which must be set before execute.
 * A "0" reply marks the login flag, blanks cached profile fields, then either continues to
 * OrderFormActivity or returns result code 20.
 */
package com.elreza.appfactory.gui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestSetLoginPassDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

class RegisterPasswordTask extends AsyncTask<Void, Void, String>{
	/**
	 * Set only when the API call throws, so a null result can show the exception message instead
	 * of the generic failure toast.
	 */
	private String errorMessage;
	private ProgressDialog progressDialog;
	final SetPasswordActivity activity;
	RegisterPasswordTask(SetPasswordActivity activity){
		this.activity = activity;
	}
	
	protected String requestRegister(Void... params) {
		ApiService api = new WebServiceImpl();
		try {
			// With no session id nothing is sent and null is returned, which shows the generic
			// failure toast since errorMessage stays null.
			if(!TextUtils.isEmpty(SessionManager.getSessionId())){
				RequestSetLoginPassDto request = new RequestSetLoginPassDto();
				request.setMerchantid(activity.resources.getString(R.string.merchantid));
				request.setPhone(AppHelper.getString(activity, "username", ""));
				request.setPid(activity.resources.getString(R.string.pid));
				request.setPwd(activity.password);
				request.setSessionid(SessionManager.getSessionId());
				request.setMobleparam(AppUtils.getModel());
				// Flag "1" is what separates this call from SetNewPassTask, which sends "2" to the
				// same setLoginPassword call.
				request.setFlag("1");
				return api.setLoginPassword(request);
			}
		} catch (ApiException e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
		}
		return null;
			
	}
	protected void showRegisterResult(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (result == null) {
				if(errorMessage!=null){
					AppUtils.showCenteredToast(activity.context, errorMessage,Toast.LENGTH_SHORT);
				}else{
					AppUtils.showCenteredToast(activity.context, "注册失败，请重试",Toast.LENGTH_SHORT);
				}
			} else {
				if (result.equals("0")) {
					AppHelper.saveBoolean(activity.getApplicationContext(), "isUserLoginSuccess", true);//登录成功的标识	
					//清空缓存的个人信息
					AppHelper.saveString(activity.getApplicationContext(), "headPortraitPath", "");
					AppHelper.saveString(activity.getApplicationContext(), "headportraiturl", "");
					AppHelper.saveString(activity.getApplicationContext(), "birth", "");
					AppHelper.saveString(activity.getApplicationContext(), "gender", "");
					AppHelper.saveString(activity.getApplicationContext(), "nickname", "");
					// Target 100 forwards the "goodsDetails" parcelable to OrderFormActivity; any
					// other target returns result code 20 to the caller.
					if(activity.target==100){
						Intent data = new Intent(activity, OrderFormActivity.class);
						data.putExtra("goodsDetails",(Parcelable) activity.getIntent().getParcelableExtra("goodsDetails"));
						activity.startActivity(data);
						activity.finish();
					}else{
						activity.setResult(20);
						activity.finish();
					}
				} else {
					// Any non-null reply other than "0" is shown verbatim as the toast text.
					AppUtils.showCenteredToast(activity.context, result,Toast.LENGTH_SHORT);
				}
			}
	}

	@Override
	protected String doInBackground(Void... params) {
		return requestRegister(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showRegisterResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity, "提示", "正在注册，请稍候...", true);
		progressDialog.setCancelable(true);
	}
	
}
