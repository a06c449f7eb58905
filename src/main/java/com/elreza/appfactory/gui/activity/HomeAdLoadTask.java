/*
 * Loads the home screen's ad list off the UI thread and shows it in HomeViewPagerActivity.
 * onPreExecute shows the loading view and hides the reload view. doInBackground delegates to
 * fetchAdList, which calls the web service only when a session id exists. onPostExecute delegates
 * to showAdList, which shows either the reload view or the recommended-title header and always
 * finishes by calling initViewPager. errorMessage carries an ApiException message from the worker
 * thread to the UI thread.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.AdListDto;
import com.elreza.appfactory.dto.RequestGetAdListDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppUtils;

class HomeAdLoadTask extends AsyncTask<RequestGetAdListDto, Void, AdListDto>
{

	final HomeViewPagerActivity	activity;
	/**
	 * Set on the worker thread when the API call throws and read in showAdList; it stays null when
	 * the request was skipped or succeeded, so no toast appears then.
	 */
	private String				errorMessage;

	HomeAdLoadTask(HomeViewPagerActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * The params are ignored; the request is built here from the merchantid and pid string
	 * resources plus the current session id. Returns null when there is no session or after an
	 * ApiException.
	 */
	protected AdListDto fetchAdList(RequestGetAdListDto... params)
	{
		AdListDto dto = null;
		ApiService service = new WebServiceImpl();
		try
		{
			if (!TextUtils.isEmpty(SessionManager.getSessionId()))
			{
				RequestGetAdListDto request = new RequestGetAdListDto();
				request.setMerchantid(activity.resources.getString(R.string.merchantid));
				request.setPid(activity.resources.getString(R.string.pid));
				request.setSessionid(SessionManager.getSessionId());

				dto = service.getAdList(request);
			}
		}
		catch (ApiException e)
		{
			errorMessage = e.getMessage();
			e.printStackTrace();
		}
		return dto;
	}

	protected void showAdList(AdListDto result)
	{
		super.onPostExecute(result);
		if (result == null)
		{
			activity.homepageLoadingView.setVisibility(View.GONE);
			activity.reloadView.setVisibility(View.VISIBLE);
			activity.recommendTitleContainer.setVisibility(View.GONE);

			if (errorMessage != null)
				AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
		}
		else
		{
			activity.homepageLoadingView.setVisibility(View.GONE);
			activity.reloadView.setVisibility(View.GONE);
			if (result.getList() != null && result.getList().size() > 0)
			{
				// The header shows the first ad's title. For example, a list of three ads takes
				// the header text from element 0 and adds all three to adItems.
				activity.recommendTitleView.setText(result.getList().get(0).getTitle());
				activity.recommendTitleContainer.setVisibility(View.VISIBLE);
				activity.homeListView.addHeaderView(activity.recommendTitleContainer);
				activity.adItems.addAll(result.getList());
			}
		}
		// Runs for both null and non-null results, so the pager is initialised even when the ad
		// list failed or came back empty.
		activity.initViewPager();
	}

	@Override
	protected AdListDto doInBackground(RequestGetAdListDto... params)
	{
		return fetchAdList(params);
	}

	@Override
	protected void onPostExecute(AdListDto result)
	{
		showAdList(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		activity.homepageLoadingView.setVisibility(View.VISIBLE);
		activity.reloadView.setVisibility(View.GONE);
	}
}
