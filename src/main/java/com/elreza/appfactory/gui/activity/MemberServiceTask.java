/*
 * Loads member service data for MemberServiceActivity off the UI thread and binds it on the UI
 * thread. The caller passes the request as the first execute argument, and fetchMemberService
 * forwards it with the activity to getMemberService. On success the result is stored in
 * activity.serviceDto before bindService is called, so bindService can read it there. On failure
 * the reload layout is shown.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.MemberServiceDto;
import com.elreza.appfactory.dto.RequestMemberServiceDto;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppUtils;

class MemberServiceTask extends AsyncTask<RequestMemberServiceDto, Void, MemberServiceDto>
{

	final MemberServiceActivity	activity;
	private String					errorMessage;

	MemberServiceTask(MemberServiceActivity activity)
	{
		this.activity = activity;
	}

	protected MemberServiceDto fetchMemberService(RequestMemberServiceDto... params)
	{
		ApiService service = new WebServiceImpl();
		MemberServiceDto dto;
		try
		{
			// Reads only params[0], so execute must be given at least one request; an ApiException
			// yields null and keeps its message for the toast.
			dto = service.getMemberService(params[0], activity);
		}
		catch (ApiException e)
		{
			errorMessage = e.getMessage();
			e.printStackTrace();
			dto = null;
		}
		return dto;
	}

	protected void handleMemberService(MemberServiceDto result)
	{
		super.onPostExecute(result);
		if (result == null)
		{
			activity.loadingView.setVisibility(View.GONE);
			activity.reloadLayout.setVisibility(View.VISIBLE);
			if (errorMessage != null)
				AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);

		}
		else
		{
			activity.loadingView.setVisibility(View.GONE);
			activity.reloadLayout.setVisibility(View.GONE);
			activity.serviceDto = result;
			activity.bindService();
		}
	}

	@Override
	protected MemberServiceDto doInBackground(RequestMemberServiceDto... params)
	{
		return fetchMemberService(params);
	}

	@Override
	protected void onPostExecute(MemberServiceDto result)
	{
		handleMemberService(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.reloadLayout.setVisibility(View.GONE);
	}
}
