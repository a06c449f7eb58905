/*
 * Registers this device's push binding with the server on a background thread. execute() must get
 * a Context as its first argument, as onBind does. fetchPushInfo builds a RequestPushDto from
 * resources, the push ids stored at bind time, the session id, the chosen city, the device id and
 * the OS release. It then calls getPush. On the UI thread, applyResult saves the session id the
 * server returns.
 */
package com.elreza.appfactory.push;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.PushDto;
import com.elreza.appfactory.dto.RequestPushDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppHelper;

public class PushInfoTask extends AsyncTask<Context, Void, PushDto> {

	@Override
	protected PushDto doInBackground(Context... params) {

		return this.fetchPushInfo(params);
	}

	@Override
	protected void onPostExecute(PushDto result) {
		this.applyResult(result);
	}

	/**
	 * Stored push ids default to "" when the bind values were never saved.
	 */
	protected PushDto fetchPushInfo(Context... params) {
		RequestPushDto requestDto = new RequestPushDto();
		requestDto.setMerchantid(params[0].getResources().getString(
				R.string.merchantid));
		requestDto.setPid(params[0].getResources().getString(R.string.pid));
		requestDto.setAppid(AppHelper.getString(params[0], "appId", ""));
		requestDto
				.setChannelid(AppHelper.getString(params[0], "channelId", ""));
		requestDto.setUserid(AppHelper.getString(params[0], "userId", ""));
		requestDto.setSessionId(SessionManager.getSessionId());

		CityDto choiceCityDto = AppHelper.getChoiceCity(params[0]);
		// The city id is sent only when the user has chosen a city; otherwise it is left unset.
		if (choiceCityDto != null) {
			requestDto.setCityid(choiceCityDto.getId());
		}

		requestDto.setImei(AppHelper.getDefaultStoredId(params[0]));
		requestDto.setMobileostype(String.valueOf(Build.VERSION.RELEASE));

		ApiService apiService = new WebServiceImpl();
		PushDto pushDto = null;
		try {
			pushDto = apiService.getPush(requestDto);
		} catch (ApiException e) {
			e.printStackTrace();
		}

		// Null when getPush throws ApiException, in which case applyResult saves nothing.
		return pushDto;
	}

	/**
	 * 保存服务端返回的sessionid
	 * 
	 * @param pushDto
	 */
	protected void applyResult(PushDto pushDto) {
		super.onPostExecute(pushDto);
		// A null result leaves the current session id unchanged.
		if (pushDto != null) {
			SessionManager.saveSessionId(pushDto.getSessionid());
		}
	}

}
