/*
 * Sends one error report to the server on a background thread. The result is true only when the
 * API call returns true; an ApiException is printed and gives false.
 */
package com.elreza.appfactory.push;

import android.os.AsyncTask;

import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestSendErrorMessageDto;
import com.elreza.appfactory.service.impl.WebServiceImpl;

/**
 * 上报推送服务开启失败的错误信息
 */
class SendErrorMessageTask extends AsyncTask<RequestSendErrorMessageDto, Void, Boolean> {

	final MyPushMessageReceiver receiver;

	SendErrorMessageTask(MyPushMessageReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	protected Boolean doInBackground(RequestSendErrorMessageDto... params) {
		ApiService apiService = new WebServiceImpl();
		Boolean result = false;
		try {
			// Only the first argument is sent, so execute must be given at least one request.
			result = apiService.sendErrorMessage(params[0]);
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return result;
	}
}
