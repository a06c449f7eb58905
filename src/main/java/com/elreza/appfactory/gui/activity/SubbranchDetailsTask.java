/*
 * Loads the details of one branch in the background and binds them into SubbranchDetailsActivity.
 * onPreExecute shows the loading view and hides reload. doInBackground delegates to loadDetails,
 * which asks WebServiceImpl with the first request and keeps any ApiException message.
 * onPostExecute hands the result to onDetailsLoaded.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestSubbranchDetailsDto;
import com.elreza.appfactory.dto.SubbranchDetailsDto;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppUtils;

/**
 * 加载餐店详情数据
 */
class SubbranchDetailsTask extends
        AsyncTask<RequestSubbranchDetailsDto, Void, SubbranchDetailsDto> {

    private String errorMessage;

    final SubbranchDetailsActivity activity;

    SubbranchDetailsTask(SubbranchDetailsActivity activity) {
        this.activity = activity;
    }

    protected SubbranchDetailsDto loadDetails(
            RequestSubbranchDetailsDto... params) {
        ApiService service = new WebServiceImpl();
        SubbranchDetailsDto result = null;
        try {
            result = service.getSubbranchDetails(params[0]);

        } catch (ApiException e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
        }

        return result;
    }

    protected void onDetailsLoaded(SubbranchDetailsDto details) {
        super.onPostExecute(details);
        if (details == null) {
            // The loading view is swapped for the reload layout only when an error message was
            // kept; a null reply without an exception leaves the loading view showing.
            if (errorMessage != null) {
                AppUtils.showCenteredToast(activity.context, errorMessage,
                        Toast.LENGTH_SHORT);
                activity.loadingView.setVisibility(View.GONE);
                activity.reloadLayout.setVisibility(View.VISIBLE);
            }
        } else {
            activity.loadingView.setVisibility(View.GONE);
            activity.reloadLayout.setVisibility(View.GONE);
            // detailsDto is set before bindDetails is called, so it is already in place when
            // binding runs.
            activity.detailsDto = details;
            activity.bindDetails();
        }
    }

    @Override
    protected SubbranchDetailsDto doInBackground(RequestSubbranchDetailsDto... params) {
        return this
                .loadDetails(params);
    }

    @Override
    protected void onPostExecute(SubbranchDetailsDto detailsDto) {
        onDetailsLoaded(detailsDto);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.reloadLayout.setVisibility(View.GONE);
    }
}
