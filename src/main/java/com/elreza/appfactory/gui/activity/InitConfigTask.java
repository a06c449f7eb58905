/*
 * Runs two network calls in order off the UI thread: it fetches configuration for the given
 * RequestConfigDto, then performs a login whose session id is stored in SessionManager for later
 * requests such as UserLoginTask's. Each call's ApiException is printed and swallowed on its own,
 * so a failed config fetch still lets the login run. The task yields no result, and its
 * post-execute step does nothing beyond the base class.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppHelper;

class InitConfigTask extends AsyncTask<Void, Void, Void>
{

	final MainActivity		activity;
	private RequestConfigDto	config;

	public InitConfigTask(MainActivity activity, RequestConfigDto config)
	{
		this.activity = activity;
		this.config = config;
	}

	protected Void saveConfigAndLogin(Void... params)
	{
		ApiService service = new WebServiceImpl();
		try
		{
			service.getConfig(activity.getApplicationContext(), config, false);
		}
		catch (ApiException e)
		{
			e.printStackTrace();
		}

		RequestLoginDto loginDto = new RequestLoginDto();
		// The login request carries the chosen city's id, the stored id set as imei, and the
		// merchant and product ids from resources.
		loginDto.setCityid(AppHelper.getChoiceCity(activity.getApplicationContext()).getId());
		loginDto.setImei(AppHelper.getDefaultStoredId(activity.getApplicationContext()));
		loginDto.setMerchantid(activity.resources.getString(R.string.merchantid));
		loginDto.setPid(activity.resources.getString(R.string.pid));
		try
		{
			LoginDto login = service.login(loginDto);
			// A null login response stores no session id.
			if (login != null)
				SessionManager.saveSessionId(login.getSessionid());
		}
		catch (ApiException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	protected void handleResult(Void result)
	{
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		return saveConfigAndLogin(params);
	}

	@Override
	protected void onPostExecute(Void result)
	{
		handleResult(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}
}
