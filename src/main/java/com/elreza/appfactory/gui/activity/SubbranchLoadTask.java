/*
 * Reloads branch data off the main thread for pull-to-refresh and continue-browsing.
 * doInBackground fetches through WebServiceImpl, and onPostExecute stops both refresh animations
 * before routing the result. A details command fills the detail view; any other command stores the
 * cities and fills the list. Each path then saves the current time as its refresh time and shows
 * it.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.config.ApiUrls;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestSubBranchDto;
import com.elreza.appfactory.dto.SubBranchDto;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

/**
 * 此Task是用来加载餐馆数据,可进行下拉加载, 继续逛 和 重新加载功能
 */
class SubbranchLoadTask extends AsyncTask<RequestSubBranchDto, Void, SubBranchDto> {

    final SubbranchActivity activity;
    /**
     * Set on the background thread when the request throws, and read on the main thread to show a
     * toast; it stays null on success.
     */
    String errorMessage;

    SubbranchLoadTask(SubbranchActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends only the first request, so an empty array throws ArrayIndexOutOfBoundsException; an
     * ApiException yields null, with its message kept.
     */
    protected SubBranchDto loadSubbranch(RequestSubBranchDto... dtos) {

        ApiService service = new WebServiceImpl();
        SubBranchDto branch = null;
        try {
            branch = service.getSubBranch(dtos[0], activity
                    .getApplicationContext());
        } catch (ApiException e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
        }

        return branch;

    }

    /**
     * Runs on the main thread. Both refresh views stop first, whether or not the load worked, so a
     * failed refresh leaves no spinner running.
     */
    protected void onSubbranchLoaded(SubBranchDto branch) {
        super.onPostExecute(branch);
        // 停止刷新动画 下拉刷新
        if (activity.branchListView != null) {
            activity.branchListView.stopRefresh();
        }
        // 停止刷新动画 继续逛刷新
        if (activity.goodsList != null) {
            activity.goodsList.stopRefresh();
        }

        // A null result with no message means the service returned null without throwing, and
        // nothing is shown.
        if (branch == null) {
            if (errorMessage != null) {
                AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
            }
        } else {
            // timestamp=-1 表示数据没有更新
            if (!branch.getTimestamp().equals("-1")) {
                // The command in the result, not any state in the activity, picks which screen is
                // updated.
                if (branch.getCmd().equals(ApiUrls.CMD_SUBBRANCH_DETAILS)) {
                    // 餐馆详情页，继续逛
                    activity.branch = branch;
                    activity.showDetailView();
                    // 默认刷新的时间是当前系统时间
                    if (activity.goodsList != null) {
                        // Saved only when the goods list exists; SubbranchProgressTask reads this
                        // same key on its next load.
                        String current = AppHelper.getCurrentTime();
                        AppHelper.saveString(
                                activity,
                                "subbranchDetailRefreshTime",
                                current);
                        // 重置刷新时间
                        activity.goodsList.setRefreshTime(current);
                    }

                } else {
                    // 餐馆列表页处理
                    activity.cities = branch.getCitys();
                    activity.branch = branch;
                    activity.showListView();
                    if (activity.branchListView != null) {
                        String current = AppHelper.getCurrentTime();
                        AppHelper.saveString(activity,
                                "subbranchRefreshTime", current);
                        activity.branchListView.setRefreshTime(current);
                    }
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
    protected void onPostExecute(SubBranchDto subbranch) {
        onSubbranchLoaded(subbranch);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
