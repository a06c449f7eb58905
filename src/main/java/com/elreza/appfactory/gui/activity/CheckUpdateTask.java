/*
 * Asks the server for a client update off the main thread and reports the outcome on the about
 * screen. onPreExecute shows the version spinner and disables the check row. doInBackground builds
 * the request from resources and the installed version name. onPostExecute restores the row, then
 * shows a no-update toast, an update dialog or the captured error message.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.ClientUpdateDto;
import com.elreza.appfactory.dto.RequestClientUpdateDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppUtils;

class CheckUpdateTask extends AsyncTask<Void, Void, ClientUpdateDto> {
	
	/**
	 * Set on the worker thread when the API call fails, then read in onPostExecute, which
	 * AsyncTask runs afterwards on the main thread.
	 */
	private String errorMessage;
	final AboutActivity activity;

	CheckUpdateTask(AboutActivity aboutActivity) {
		this.activity = aboutActivity;
	}
	
	@Override
	protected ClientUpdateDto doInBackground(Void... params) {

		ClientUpdateDto result = null;

		try {

			RequestClientUpdateDto request = new RequestClientUpdateDto();

			request.setMerchantid(activity.resources.getString(R.string.merchantid));
			request.setPid(activity.resources.getString(R.string.pid));
			request.setMobileType("android");
			request.setVid(AppUtils.getAppVersionName(activity.context));

			ApiService service = new WebServiceImpl();
			result = service.getClientUpdate(request);

		} catch (ApiException e) {

			e.printStackTrace();
			errorMessage = e.getMessage();

		}

		// Null when the call threw ApiException; errorMessage then holds its message.
		return result;
	}

	@Override
	protected void onPostExecute(ClientUpdateDto result) {
		super.onPostExecute(result);

		activity.currentVersion.setVisibility(View.VISIBLE);
		activity.versionLoading.setVisibility(View.GONE);
		activity.checkVersionLayout.setEnabled(true);
		
		try {
			if (result != null) {
				// An empty vid means there is no newer version; a non-empty one opens the update
				// dialog with the whole result.
				if (result.getVid().equals("")) {
					AppUtils.showCenteredToast(activity.context, "没有发现最新版本", Toast.LENGTH_SHORT);
				} else {
					AppUtils.showUpdateDialog(activity.context, result);
				}
			} else {
				if (errorMessage != null && !errorMessage.equals("")) {
					AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
				}
			}
		} catch (Exception e) {
			AppUtils.showCenteredToast(activity.context, e.getMessage(), Toast.LENGTH_SHORT);
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.versionLoading.setVisibility(View.VISIBLE);
		activity.currentVersion.setVisibility(View.GONE);
		activity.checkVersionLayout.setEnabled(false);
	}

}
