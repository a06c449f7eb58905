/*
 * Asks the web service in the background whether a client update exists and, back on the UI
 * thread, shows an update dialog when one does. doInBackground delegates to fetchClientUpdate,
 * which builds the request from the merchant and product ids in resources plus the installed
 * version name, and onPostExecute delegates to applyClientUpdate. The only state it shares with
 * MainActivity is the updateDialogShown flag.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.ClientUpdateDto;
import com.elreza.appfactory.dto.RequestClientUpdateDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppUtils;

class ClientUpdateTask extends AsyncTask<Void, Void, ClientUpdateDto>
{

	final MainActivity	activity;

	ClientUpdateTask(MainActivity activity)
	{
		this.activity = activity;
	}

	protected ClientUpdateDto fetchClientUpdate(Void... params)
	{
		ClientUpdateDto dto;
		try
		{
			RequestClientUpdateDto request = new RequestClientUpdateDto();
			request.setMerchantid(activity.resources.getString(R.string.merchantid));
			request.setPid(activity.resources.getString(R.string.pid));
			request.setMobileType("android");
			request.setVid(AppUtils.getAppVersionName(activity.context));
			// An ApiException is printed and turned into a null result, which applyClientUpdate
			// treats as no update.
			dto = new WebServiceImpl().getClientUpdate(request);
		}
		catch (ApiException e)
		{
			e.printStackTrace();
			dto = null;
		}
		return dto;
	}

	protected void applyClientUpdate(ClientUpdateDto result)
	{
		super.onPostExecute(result);
		if (result != null)
		{
			try
			{
				// An empty vid in the reply means there is nothing to offer, and an exception
				// while showing the dialog leaves the flag unset.
				if (!result.getVid().equals(""))
				{
					AppUtils.showUpdateDialog(activity.context, result);
					// MainBroadcastReceiver checks this flag, so once it is set, later
					// connectivity changes start no further checks.
					activity.updateDialogShown = true;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	protected ClientUpdateDto doInBackground(Void... params)
	{
		return fetchClientUpdate(params);
	}

	@Override
	protected void onPostExecute(ClientUpdateDto result)
	{
		applyClientUpdate(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}
}
