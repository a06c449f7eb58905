/*
 * Loads one merchant's details off the UI thread and drives the owning activity's loading and
 * reload views. onPreExecute shows the loading view, doInBackground calls getMerchant through a
 * new WebServiceImpl, and onPostExecute hides loading, then either shows the reload layout with
 * any error toast or stores the result on the activity and binds it.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.MerchantDto;
import com.elreza.appfactory.dto.RequestMerchantDto;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppUtils;

/**
 * 异步加载商家详情
 */

class MerchantIntroduceTask extends AsyncTask<RequestMerchantDto, Integer, MerchantDto> {
    /**
     * Set on the worker thread only when getMerchant throws ApiException, then read in showResult;
     * it stays null otherwise.
     */
    private String errorMessage;

    final MerchantIntroduceActivity activity;

    MerchantIntroduceTask(MerchantIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    protected MerchantDto doInBackground(RequestMerchantDto... params) {
        return loadMerchant(params);
    }

    /**
     * Only params[0] is used, so execute must be given at least one request.
     */
    protected MerchantDto loadMerchant(RequestMerchantDto... params) {

        MerchantDto merchantDto = null;
        // 初始化ApiService
        ApiService apiService = new WebServiceImpl();
        try {
            merchantDto = apiService.getMerchant(params[0], activity);
        } catch (ApiException e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
        }
        return merchantDto;
    }


    @Override
    protected void onPostExecute(MerchantDto result) {
        showResult(result);
    }

    protected void showResult(MerchantDto result) {
        super.onPostExecute(result);

        // A null result with no caught ApiException still shows the reload layout, but without a
        // toast.
        if (result == null) {

            activity.loadingView.setVisibility(View.GONE);
            activity.reloadLayout.setVisibility(View.VISIBLE);
            if (errorMessage != null) {
                AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
            }
        } else {
            activity.loadingView.setVisibility(View.GONE);
            activity.reloadLayout.setVisibility(View.GONE);
            // Stored before bindMerchant() runs, so the binding sees the new result.
            activity.merchantDto = result;
            // 绑定结果-merchant
            activity.bindMerchant();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.reloadLayout.setVisibility(View.GONE);
    }
}
