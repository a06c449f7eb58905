/*
 * Fetches merchant join information in the background and updates MerchantJoinActivity's views
 * with it. onPreExecute shows loading, doInBackground calls joinMerchant through a new
 * WebServiceImpl, and onPostExecute hides loading, then either reveals the reload layout with any
 * error toast or saves the result to joinDto and binds it.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.MerchantJoinDto;
import com.elreza.appfactory.dto.RequestMerchantJoinDto;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppUtils;

/**
 * 异步加载商家加盟信息
 */

class MerchantJoinTask extends AsyncTask<RequestMerchantJoinDto, Integer, MerchantJoinDto> {
    /**
     * Written on the worker thread only when joinMerchant throws ApiException, and read in
     * showResult; null means no exception was caught.
     */
    private String errorMessage;

    final MerchantJoinActivity activity;

    MerchantJoinTask(MerchantJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    protected MerchantJoinDto doInBackground(RequestMerchantJoinDto... params) {
        return loadMerchantJoin(params);
    }

    /**
     * Reads only params[0]; an empty params array fails with ArrayIndexOutOfBoundsException.
     */
    protected MerchantJoinDto loadMerchantJoin(RequestMerchantJoinDto... params) {

        MerchantJoinDto merchantJoinDto = null;
        // 初始化ApiService
        ApiService apiService = new WebServiceImpl();
        try {
            merchantJoinDto = apiService.joinMerchant(params[0], activity);

        } catch (ApiException e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
        }
        return merchantJoinDto;
    }

    // 执行任务之后

    @Override
    protected void onPostExecute(MerchantJoinDto result) {
        showResult(result);
    }

    protected void showResult(MerchantJoinDto result) {
        super.onPostExecute(result);

        // Null comes either from a caught ApiException or from joinMerchant itself returning null;
        // only the first case carries a message for the toast.
        if (result == null) {

            activity.loadingView.setVisibility(View.GONE);
            activity.reloadLayout.setVisibility(View.VISIBLE);
            if (errorMessage != null) {
                AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
            }
        } else {
            activity.loadingView.setVisibility(View.GONE);
            activity.reloadLayout.setVisibility(View.GONE);
            // Set before bindMerchantView() so the binding reads this result.
            activity.joinDto = result;
            // 绑定结果-merchant
            activity.bindMerchantView();
        }
    }

    // 执行任务之前显示进度条
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.reloadLayout.setVisibility(View.GONE);
    }
}
