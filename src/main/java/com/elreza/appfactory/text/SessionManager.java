package com.elreza.appfactory.text;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppHelper;

/**
 * class manage session
 * 
 * 
 */
public class SessionManager {

	private static String TAG = "SessionManager";

	/**
	 * get session from memory or store
	 * 
	 * @return if not found , return empty String
	 */
	public static String getSessionId() {
		String sessionId = APPFactoryApplication.getInstance().getSessionId();
		if (TextUtils.isEmpty(sessionId)) {
			sessionId = fetchSessionId();
		}
		return sessionId;
	}

	/**
	 * save session id to system memory or store
	 */
	public static void saveSessionId(String sessionId) {
		if (!TextUtils.isEmpty(sessionId)) {
			APPFactoryApplication.getInstance().setSessionId(sessionId);
		}
	}

	/**
	 * check if session missing
	 * 
	 * @return true if missing, false found.
	 */
	public static boolean isSessionMissing() {
		return TextUtils.isEmpty(APPFactoryApplication.getInstance().getSessionId());
	}

	/**
	 * fetch session id by login and save it
	 * <p>
	 * attention: should ask not in main ui thread
	 */
	public static String fetchSessionId() {
		String sessionId = "";
		try {
			Context ctx = APPFactoryApplication.getInstance();
			RequestLoginDto request = new RequestLoginDto();

			// city id
			CityDto city = AppHelper.getChoiceCity(ctx);
			if (city != null) {
				request.setCityid(city.getId());
			} else {
				request.setCityid("-1");
			}

			request.setImei(AppHelper.getDefaultStoredId(ctx));
			request.setMerchantid(ctx.getResources().getString(R.string.merchantid));
			request.setPid(ctx.getResources().getString(R.string.pid));
			LoginDto login = new WebServiceImpl().login(request);
			if (login != null) {
				sessionId = login.getSessionid();
				if (!TextUtils.isEmpty(sessionId)) {
					saveSessionId(sessionId);
				}
			}
		} catch (ApiException e) {
			Log.e(TAG, e.toString());
		}
		return sessionId;
	}

}
