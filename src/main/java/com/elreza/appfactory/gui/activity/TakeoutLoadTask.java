/*
 * Fetches takeout data for VisitingSericeActivity in the background and, back on the main thread,
 * either shows the loaded views or shows the reload layout. A failed call records its exception
 * message on the worker thread, and onTakeoutLoaded reads it after the task finishes to show a
 * toast. Unlike the sub-branch task, onPreExecute leaves the views as they are.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestTakeoutDto;
import com.elreza.appfactory.dto.TakeoutDto;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppUtils;

class TakeoutLoadTask extends AsyncTask<RequestTakeoutDto, Void, TakeoutDto> {
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs these in that order, so
     * the read sees the value.
     */
    private String errorMessage;
    final VisitingSericeActivity activity;
	TakeoutLoadTask(VisitingSericeActivity activity) {
		this.activity = activity;
	}
	/**
	 * Only the first request is used, so execute must receive at least one.
	 */
	protected TakeoutDto loadTakeout(RequestTakeoutDto... dtos) {
        ApiService service = new WebServiceImpl();
        TakeoutDto dto = null;
        try {
            dto = service.getTakeout(dtos[0], activity);
         
        } catch (ApiException e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
        }
        return dto;
    }

    protected void onTakeoutLoaded(TakeoutDto dto) {
        super.onPostExecute(dto);
        if (dto == null) {
        	activity.loadingView.setVisibility(View.GONE);
        	activity.reloadLayout.setVisibility(View.VISIBLE);
            // A null result with no exception message, such as the service returning null itself,
            // hides loading and shows reload without any toast.
            if (errorMessage != null) {
                AppUtils.showCenteredToast(activity.context, errorMessage,
                        Toast.LENGTH_SHORT);
            }
        } else {
        	activity.loadingView.setVisibility(View.GONE);
        	activity.reloadLayout.setVisibility(View.GONE);
            // The data is stored on the activity before initViews runs, since building the views
            // reads it from there.
            activity.takeout = dto;
            activity.initViews();
        }
    }

    @Override
    protected TakeoutDto doInBackground(RequestTakeoutDto... params) {
        return this
                .loadTakeout(params);
    }

    @Override
    protected void onPostExecute(TakeoutDto dto) {
        onTakeoutLoaded(dto);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
