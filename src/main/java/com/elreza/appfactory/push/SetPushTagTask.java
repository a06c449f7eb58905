/*
 * Posts one push-tag request off the main thread. The result is true only if the API returns true;
 * an ApiException is printed and yields false.
 */
package com.elreza.appfactory.push;

import android.os.AsyncTask;

import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestSetPushTag;
import com.elreza.appfactory.service.impl.WebServiceImpl;

/**
 * 按当前位置设置推送标签
 */
public class SetPushTagTask extends AsyncTask<RequestSetPushTag, Void, Boolean> {

	@Override
	protected Boolean doInBackground(RequestSetPushTag... params) {
		ApiService apiService = new WebServiceImpl();
		Boolean result = false;
		try {
			// Only params[0] is used, so execute needs at least one request.
			result = apiService.setPushTag(params[0]);
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return result;
	}
}
