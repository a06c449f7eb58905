/*
 * Logs a user in with the form values held on LoginActivity and shows a cancelable progress dialog
 * from onPreExecute until the result arrives. The background step needs a session id already
 * stored in SessionManager, such as the one InitConfigTask saves; without one, no request is sent
 * and the result is null. On success, profile fields are saved to preferences and the activity
 * either moves on to the order form or finishes with result code 20. On failure, a toast shows the
 * API error or a generic retry message.
 */
package com.elreza.appfactory.gui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestUserLoginDto;
import com.elreza.appfactory.dto.UserLoginDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

class UserLoginTask extends AsyncTask<Void, Void, UserLoginDto>
{

	final LoginActivity	activity;
	/**
	 * This is set only when the API call throws, and it decides which failure toast is shown.
	 */
	private String		errorMessage;
	private ProgressDialog		progressDialog;

	UserLoginTask(LoginActivity activity)
	{
		this.activity = activity;
	}

	protected UserLoginDto fetchLogin(Void... params)
	{
		UserLoginDto dto = null;
		ApiService service = new WebServiceImpl();
		try
		{
			if (!TextUtils.isEmpty(SessionManager.getSessionId()))
			{
				RequestUserLoginDto request = new RequestUserLoginDto();
				request.setMerchantid(activity.resources.getString(R.string.merchantid));
				request.setPid(activity.resources.getString(R.string.pid));
				request.setPassword(activity.password);
				request.setUsername(activity.username);
				request.setSessionid(SessionManager.getSessionId());
				dto = service.userLogin(request);
			}
		}
		catch (ApiException e)
		{
			e.printStackTrace();
			errorMessage = e.getMessage();
		}
		return dto;
	}

	protected void handleLoginResult(UserLoginDto result)
	{
		super.onPostExecute(result);
		// The dialog is dismissed before branching, so it closes on both success and failure.
		progressDialog.dismiss();
		if (result == null)
		{
			// A missing session id also lands here with no errorMessage, so the generic message is
			// shown.
			if (errorMessage != null)
				AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
			else
				AppUtils.showCenteredToast(activity.context, "登录失败，请重试", Toast.LENGTH_SHORT);
		}
		else
		{
			// 登录成功
			AppHelper.saveBoolean(activity.getApplicationContext(), "isUserLoginSuccess", true);
			AppHelper.saveString(activity.getApplicationContext(), "headportraiturl", result.getImg()
					.getImg());
			AppHelper.saveString(activity.getApplicationContext(), "username", result.getUsername());
			AppHelper.saveString(activity.getApplicationContext(), "birth", result.getBirth());
			AppHelper
					.saveString(activity.getApplicationContext(), "nickname", result.getNickname());
			AppHelper.saveString(activity.getApplicationContext(), "gender", result.getSex());
			// 需要跳到下单页继续下单
			if (activity.targetCode == 100)
			{
				Intent intent = new Intent(activity, OrderFormActivity.class);
				intent.putExtra("goodsDetails",
						(Parcelable) activity.getIntent().getParcelableExtra("goodsDetails"));
				activity.startActivity(intent);
				activity.finish();
			}
			else
			{
				// Result code 20 is set only on success, so the activity that started the login
				// can tell a completed login apart.
				activity.setResult(20);
				activity.finish();
			}
		}
	}

	@Override
	protected UserLoginDto doInBackground(Void... params)
	{
		return fetchLogin(params);
	}

	@Override
	protected void onPostExecute(UserLoginDto result)
	{
		handleLoginResult(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		progressDialog = ProgressDialog
				.show(activity, "提示", "正在登录，请稍候...", true);
		progressDialog.setCancelable(true);
	}
}
