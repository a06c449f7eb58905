/*
 * Loads a page of vouchers of type "1" for the city stored under "choicecityid" and merges it into
 * VoucherListActivity. onPreExecute shows the loading view, and doInBackground sends the token in
 * pageParam with the merchant, pid and session ids. onPostExecute appends the results, stores the
 * returned token and switches between the list and the empty view.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestVoucherListDto;
import com.elreza.appfactory.dto.VoucherListDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

class VoucherListLoadTask extends AsyncTask<Void, Void, VoucherListDto> {

    final VoucherListActivity activity;
    /**
     * Set when the service throws; a null result with no message shows the reload layout without a
     * toast.
     */
    String errorMessage;

    VoucherListLoadTask(VoucherListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected VoucherListDto doInBackground(Void... notUse) {
        VoucherListDto result = null;
        // 未登录不能获取代金券列表
        if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
            // The request is built only when there is a session id, so otherwise the result stays
            // null.
            RequestVoucherListDto params = new RequestVoucherListDto();
            params.setP(activity.pageParam);
            params.setType("1");
            String currentCityId = AppHelper.getString(activity, "choicecityid", "");
            params.setCityid(currentCityId);
            params.setMerchantid(activity.resources.getString(R.string.merchantid));
            params.setPid(activity.resources.getString(R.string.pid));
            params.setSessionid(SessionManager.getSessionId());
            ApiService apiService = new WebServiceImpl();
            try {
                result = apiService.getVoucherList(params);
            } catch (ApiException e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(VoucherListDto result) {
        super.onPostExecute(result);
        activity.loadingView.setVisibility(View.GONE);
        if (result == null) {
            activity.reloadLayout.setVisibility(View.VISIBLE);
            if (errorMessage != null) {
                AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
            }
        } else {
            // The first page's list becomes vouchers itself; later non-null pages are appended to
            // it.
            if (activity.vouchers == null) {
                activity.vouchers = result.getList();
            } else if (result.getList() != null) {
                activity.vouchers.addAll(result.getList());
            }
            // The server's token replaces pageParam, so the next run sends it. A token such as "2"
            // keeps pull-to-load on, while null, "0" or "" turn it off.
            activity.pageParam = result.getP();
            if ((activity.pageParam == null) || activity.pageParam.equals("0") || activity.pageParam.equals("")) {
                // 已经到最后一页，不能上拉加载
                activity.listView.setPullLoadEnable(false);
            } else {
                activity.listView.setPullLoadEnable(true);
            }
            // refreshAdapter runs only when there are vouchers to show.
            if (activity.vouchers == null || activity.vouchers.size() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
                activity.refreshAdapter();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.reloadLayout.setVisibility(View.GONE);
    }

}
