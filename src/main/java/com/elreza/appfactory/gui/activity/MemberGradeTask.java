/*
 * Fetches the current user's member grade off the UI thread and applies it to MemberActivity.
 * onPreExecute shows the loading view and hides the reload view, and doInBackground calls
 * fetchMemberGrade. onPostExecute hands the result to handleMemberGrade, which hides the loading
 * view. It then either binds the grade or shows the reload view along with a toast.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestUserGradeDto;
import com.elreza.appfactory.dto.UserGradeDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppUtils;

class MemberGradeTask extends AsyncTask<Void, Void, UserGradeDto>
{

	final MemberActivity	activity;
	private String			errorMessage;

	MemberGradeTask(MemberActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Builds the request from the merchantid and pid resources and the session id. Returns null
	 * without calling the service when no session id exists. Also returns null when getUserGrade
	 * throws ApiException, keeping the exception's message in errorMessage.
	 */
	protected UserGradeDto fetchMemberGrade(Void... params)
	{
		UserGradeDto dto = null;
		ApiService service = new WebServiceImpl();
		try
		{
			if (!TextUtils.isEmpty(SessionManager.getSessionId()))
			{
				RequestUserGradeDto request = new RequestUserGradeDto();
				request.setMerchantid(activity.resources.getString(R.string.merchantid));
				request.setPid(activity.resources.getString(R.string.pid));
				request.setSessionid(SessionManager.getSessionId());
				dto = service.getUserGrade(request);
			}
		}
		catch (ApiException e)
		{
			e.printStackTrace();
			errorMessage = e.getMessage();
		}
		return dto;
	}

	protected void handleMemberGrade(UserGradeDto result)
	{
		super.onPostExecute(result);
		activity.loadingView.setVisibility(View.GONE);
		if (result == null)
		{
			activity.reloadView.setVisibility(View.VISIBLE);
			// A null result with no error message means the request was skipped for lack of a
			// session or the service returned null, so a fixed retry prompt is shown instead.
			if (errorMessage != null)
				AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
			else
				AppUtils.showCenteredToast(activity.context, "获取会员信息失败，请重试",
						Toast.LENGTH_SHORT);
		}
		else
		{
			// 获取会员信息成功
			activity.bindUserGrade(result);
		}
	}

	@Override
	protected UserGradeDto doInBackground(Void... params)
	{
		return fetchMemberGrade(params);
	}

	@Override
	protected void onPostExecute(UserGradeDto result)
	{
		handleMemberGrade(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.reloadView.setVisibility(View.GONE);
	}
}
