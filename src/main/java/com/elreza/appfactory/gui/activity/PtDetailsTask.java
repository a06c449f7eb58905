/*
 * Loads activity details off the main thread and switches the detail screen between its loading,
 * reload and content states. onPreExecute shows the loading view on the UI thread. doInBackground
 * calls the web service with the first request parameter. onPostExecute then either shows the
 * reload view with any error text, or stores the result on the activity and binds it.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.PtDetailsDto;
import com.elreza.appfactory.dto.RequestPtDetailsDto;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;

class PtDetailsTask extends AsyncTask<RequestPtDetailsDto, PtDetailsDto, PtDetailsDto> {
	
	/**
	 * Written on the background thread and read in onPostExecute; it stays null when the call
	 * returns null without throwing.
	 */
	private String errorMessage;
	final GoodDetailActivity activity;

	PtDetailsTask(GoodDetailActivity goodDetailActivity) {
		this.activity = goodDetailActivity;
	}

	@Override
	protected PtDetailsDto doInBackground(RequestPtDetailsDto... params) {

		PtDetailsDto result = null;
		ApiService apiService = new WebServiceImpl();

		try {
			result = apiService.getPtDetails(params[0]);
		} catch (ApiException e) {
			errorMessage = e.getMessage();
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected void onPostExecute(PtDetailsDto result) {
		super.onPostExecute(result);

		if (result == null) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.reloadLayout.setVisibility(View.VISIBLE);
			if (errorMessage != null) {
				Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.reloadLayout.setVisibility(View.GONE);
			activity.activityDetails = result;
			activity.bindActivityView();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.reloadLayout.setVisibility(View.GONE);
	}

}
