/*
 * Runs two web calls in the background with no result and no UI change. First it reports the
 * install with the stored device id, OS release, merchant id and pid; then it logs in with the
 * given request and stores the returned session id through SessionManager. VerifyCodeTask skips
 * its request while no session id is stored, so a failed login here shows up there.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.os.Build;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.RequestAppInstallDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppHelper;

class LoginTask extends AsyncTask<RequestLoginDto, String, Void> {

	final FirstCityChoiceActivity activity;
	
	LoginTask(FirstCityChoiceActivity activity){
		this.activity=activity;
	}
	
	
	@Override
	protected Void doInBackground(RequestLoginDto... params) {
		return login(params);
	}

	protected Void login(RequestLoginDto... params) {
		ApiService webservice = new WebServiceImpl();
		try {
			RequestAppInstallDto requestAppInstallDto = new RequestAppInstallDto();
			requestAppInstallDto.setImei(AppHelper.getStoredDeviceId(activity, true));
			requestAppInstallDto.setMobileostype(Build.VERSION.RELEASE + "");
			requestAppInstallDto.setMerchantid(activity.resources.getString(R.string.merchantid));
			requestAppInstallDto.setPid(activity.resources.getString(R.string.pid));
			// The inner try lets the login go ahead even when the install report fails.
			try {
				webservice.reportAppInstall(requestAppInstallDto);
			} catch (ApiException e) {
				e.printStackTrace();
			}
			// Only the first request is used; a null LoginDto leaves SessionManager untouched, and
			// any ApiException from login is only logged.
			LoginDto loginDto = webservice.login(params[0]);
			if (loginDto != null) {
				SessionManager.saveSessionId(loginDto.getSessionid());
			}
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return null;
	}
}
