/*
 * Loads the branch list for the appointment screen in the background and hands it to the activity.
 * doInBackground calls loadAppointment, which asks WebServiceImpl with the first request;
 * onPostExecute passes the reply to onAppointmentLoaded. A null reply hides the loading view,
 * shows the reload layout and toasts any kept error; otherwise the reply is stored in
 * activity.appointment before initViews runs.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.AppointMentDto;
import com.elreza.appfactory.dto.RequestAppointmentDto;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppUtils;

/**
 * 加载预约服务的分店列表
 */
class AppointmentTask extends AsyncTask<RequestAppointmentDto, Void, AppointMentDto> {
	/**
	 * Set on the background thread when ApiException is thrown and read in onPostExecute; it stays
	 * null when the service returns null without throwing, so then no toast appears.
	 */
	private String errorMessage;
	final AppointmentServiceAtvity activity;

	AppointmentTask(AppointmentServiceAtvity activity) {
		this.activity = activity;
	}

	protected AppointMentDto loadAppointment(RequestAppointmentDto... dtos) {
		ApiService service = new WebServiceImpl();
		AppointMentDto dto = null;
		try {
			// Only the first request is used, so the task must be executed with at least one
			// argument.
			dto = service.getAppointment(dtos[0], activity);
		} catch (ApiException e) {
			errorMessage = e.getMessage();
			e.printStackTrace();
		}
		return dto;
	}

	protected void onAppointmentLoaded(AppointMentDto dto) {
		super.onPostExecute(dto);
		if (dto == null) {
			activity.loadingView.setVisibility(View.GONE);
			activity.reloadLayout.setVisibility(View.VISIBLE);
			if (errorMessage != null) {
				AppUtils.showCenteredToast(activity.context, errorMessage,
						Toast.LENGTH_SHORT);
			}
		} else {
			activity.loadingView.setVisibility(View.GONE);
			activity.reloadLayout.setVisibility(View.GONE);
			activity.appointment = dto;
			activity.initViews();
		}
	}

	@Override
	protected AppointMentDto doInBackground(RequestAppointmentDto... params) {
		return loadAppointment(params);
	}

	@Override
	protected void onPostExecute(AppointMentDto dto) {
		onAppointmentLoaded(dto);
	}
}
