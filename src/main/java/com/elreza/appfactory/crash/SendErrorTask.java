/*
 * Sends one crash error report to the server on a background thread and yields whether the call
 * reported success.
 */
package com.elreza.appfactory.crash;

import android.os.AsyncTask;

import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.dto.RequestSendErrorMessageDto;
import com.elreza.appfactory.service.impl.WebServiceImpl;

/**
 * 把程序崩溃的错误信息提交到服务器
 */
class SendErrorTask extends AsyncTask<RequestSendErrorMessageDto, Void, Boolean> {

	final CrashHandler handler;

	SendErrorTask(CrashHandler handler) {
		this.handler = handler;
	}

	@Override
	protected Boolean doInBackground(RequestSendErrorMessageDto... params) {
		ApiService apiService = new WebServiceImpl();
		// The result stays false when sendErrorMessage throws ApiException, so a failed send is
		// reported as false instead of propagating.
		Boolean result = false;
		try {
			result = apiService.sendErrorMessage(params[0]);
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return result;
	}
}
