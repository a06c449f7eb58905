/*
 * Loads sub-branch data for SubbranchActivity off the main thread and then switches that activity
 * between its loading, reload and list states. onPreExecute shows the loading view, doInBackground
 * calls the web service with the first request, and onPostExecute hands the result to
 * onSubbranchLoaded. A null result means the call failed and the reload view is shown. Otherwise
 * the loaded data replaces the activity's branch only when it carries new data.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;

import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestSubBranchDto;
import com.elreza.appfactory.dto.SubBranchDto;
import com.elreza.appfactory.service.impl.WebServiceImpl;

/**
 * 后台加载数据，简单版本，没有toast
 * 
 */
class SubbranchSimpleTask extends AsyncTask<RequestSubBranchDto, Void, SubBranchDto> {

    final SubbranchActivity activity;

    SubbranchSimpleTask(SubbranchActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the worker thread; the caller must pass at least one request, because only params[0]
     * is read and none throws.
     */
    protected SubBranchDto loadSubbranch(
            RequestSubBranchDto... params) {
        ApiService service = new WebServiceImpl();
        SubBranchDto branch = null;
        try {
            branch = service.getSubBranch(params[0],
                    activity.getApplicationContext());
        } catch (ApiException e) {
            // An ApiException is only logged, so the method returns null and the failure appears
            // as the reload view.
            e.printStackTrace();
        }

        return branch;
    }

    protected void onSubbranchLoaded(
            SubBranchDto branch) {
        super.onPostExecute(branch);
        // Both outcomes hide the loading view; only the null case leaves the reload view visible
        // so the user can retry.
        if (branch == null) {
            activity.loadingView.setVisibility(View.GONE);
            activity.reloadView.setVisibility(View.VISIBLE);
        } else {
            activity.loadingView.setVisibility(View.GONE);
            activity.reloadView.setVisibility(View.GONE);

            // timestamp = -1表示没有新的数据
            if (!branch.getTimestamp().equals("-1")) {
                // When no new data arrives, the activity keeps its previous branch and list
                // untouched.
                activity.branch = branch;
                activity.showListView();
            }
        }
    }

    @Override
    protected SubBranchDto doInBackground(RequestSubBranchDto... params) {
        return this
                .loadSubbranch(params);
    }

    @Override
    protected void onPostExecute(SubBranchDto branch) {
        onSubbranchLoaded(branch);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.reloadView.setVisibility(View.GONE);
    }
}
