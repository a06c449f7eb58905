/*
 * Runs the first, spinner-backed load of branch data. onPreExecute shows the loading container,
 * doInBackground fetches through WebServiceImpl, and onSubbranchLoaded hides loading and then
 * either shows the reload container or displays the result. Unlike SubbranchLoadTask, it reuses a
 * refresh time saved earlier under the same preference keys and writes the current time only when
 * none is stored.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.config.ApiUrls;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestSubBranchDto;
import com.elreza.appfactory.dto.SubBranchDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

/**
 * 后台数据加载线程
 * 
 */
class SubbranchProgressTask extends AsyncTask<RequestSubBranchDto, Void, SubBranchDto> {

    /**
     * Holds the ApiException message for the failure toast; it is null when the call succeeded or
     * returned null without throwing.
     */
    private String errorMessage;
    final SubbranchActivity activity;

    SubbranchProgressTask(SubbranchActivity activity) {
        this.activity = activity;
    }

    /**
     * Only dtos[0] is sent. Any ApiException is caught, so the task always reaches onPostExecute,
     * with null standing for failure.
     */
    protected SubBranchDto loadSubbranch(RequestSubBranchDto... dtos) {

        ApiService service = new WebServiceImpl();
        SubBranchDto dto = null;
        try {
            dto = service.getSubBranch(dtos[0], activity
                    .getApplicationContext());
        } catch (ApiException e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
        }
        return dto;
    }

    protected void onSubbranchLoaded(SubBranchDto branch) {
        super.onPostExecute(branch);
        // On failure the reload container replaces the loading one so the user can retry; the
        // toast appears only if an exception gave a message.
        if (branch == null) {
            activity.loadingContainer.setVisibility(View.GONE);
        	activity.reloadContainer.setVisibility(View.VISIBLE);
            if (errorMessage != null) {

                AppUtils.showCenteredToast(activity.context, errorMessage,
                        Toast.LENGTH_SHORT);

            }
        } else {
        	activity.loadingContainer.setVisibility(View.GONE);
        	activity.reloadContainer.setVisibility(View.GONE);
            activity.branch = branch;
            
            // 返回成功，就保留本次的title
            if (branch.isLoadFromWebSuccess() &&(activity.city != null)) {
                AppHelper.saveString(
                        activity,
                        "subbranchTitle",
                        activity.city.getName() + " - "
                                + activity.getResources().getString(R.string.allkind));
            }

            if (branch.getCmd().equals(ApiUrls.CMD_SUBBRANCH_DETAILS)) {
                // subbranch details
                activity.showDetailView();
                // An empty string means the key is missing. The first load then saves the current
                // time, and later loads show that time until SubbranchLoadTask overwrites it.
                String refreshTime = AppHelper
                        .getString(
                                activity,
                                "subbranchDetailRefreshTime",
                                "");
                if ("".equals(refreshTime)) {
                    refreshTime = AppHelper.getCurrentTime();
                    AppHelper.saveString(activity,
                            "subbranchDetailRefreshTime",
                            refreshTime);
                }

                // 重置刷新时间
                if (activity.goodsList != null) {
                    activity.goodsList.setRefreshTime(refreshTime);
                }

            } else {
                // subbranch list
                activity.cities = branch.getCitys();
                // Mirrors the details branch but uses the subbranchRefreshTime key and
                // branchListView; activity.branch was already set above for both cases.
                activity.showListView();
                String refreshTime = AppHelper
                        .getString(
                                activity,
                                "subbranchRefreshTime",
                                "");
                if ("".equals(refreshTime)) {
                    refreshTime = AppHelper.getCurrentTime();
                    AppHelper.saveString(activity,
                            "subbranchRefreshTime", refreshTime);
                }

                // 重置刷新时间
                if (activity.branchListView != null) {
                    activity.branchListView.setRefreshTime(refreshTime);
                }
            }
        }
    }

    @Override
    protected SubBranchDto doInBackground(RequestSubBranchDto... params) {
        return this
                .loadSubbranch(params);
    }

    @Override
    protected void onPostExecute(SubBranchDto data) {
        onSubbranchLoaded(data);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Resets the containers before the request, so a retry from the reload state shows the
        // spinner again.
        activity.loadingContainer.setVisibility(View.VISIBLE);
        activity.reloadContainer.setVisibility(View.GONE);
    }
}
