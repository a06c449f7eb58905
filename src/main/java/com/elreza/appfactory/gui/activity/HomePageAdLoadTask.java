/*
 * Fetches the home page ad list in the background and applies it to HomePageActivity on the main
 * thread. fetchAdList ignores its parameters and builds its own request from the merchantid and
 * pid resources and the current session id. showAdList ends a pull refresh in progress, switches
 * between the loading and reload views, caches a non-empty list as JSON under "mainad", stamps the
 * shared refresh time and replaces the activity's adItems.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.AdListDto;
import com.elreza.appfactory.dto.RequestGetAdListDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppHelper;

class HomePageAdLoadTask extends AsyncTask<RequestGetAdListDto, Void, AdListDto> {
    final HomePageActivity activity;

    HomePageAdLoadTask(HomePageActivity activity) {
        super();
        this.activity = activity;
    }

    protected AdListDto fetchAdList(RequestGetAdListDto[] params) {
        AdListDto adList = null;
        ApiService api = new WebServiceImpl();
        try {
            // A null or empty session id skips the request, and the null result then shows the
            // reload view just like a failed call.
            if(!TextUtils.isEmpty(SessionManager.getSessionId())) {
                RequestGetAdListDto dto = new RequestGetAdListDto();
                dto.setMerchantid(this.activity.resources.getString(R.string.merchantid));
                dto.setPid(this.activity.resources.getString(R.string.pid));
                dto.setSessionid(SessionManager.getSessionId());
                adList = api.getAdList(dto);
            }
        }
        catch(ApiException e) {
            e.printStackTrace();
        }

        return adList;
    }

    protected void showAdList(AdListDto adListDto) {
        super.onPostExecute(adListDto);
        // listLoaded is true for loads started by pull refresh, so only then is the list's refresh
        // indicator stopped and the pullRefreshing guard released.
        if(this.activity.listLoaded) {
            this.activity.listView.stopRefresh();
            this.activity.pullRefreshing = false;
        }

        if(adListDto == null) {
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.reloadView.setVisibility(View.VISIBLE);
        }
        else {
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.reloadView.setVisibility(View.GONE);
            if(adListDto.getList() == null || adListDto.getList().size() == 0) {
                this.activity.hasAdHeader = false;
            }
            else {
                this.activity.reconameView.setText(adListDto.getList().get(0).getTitle());
                String json = this.activity.jsonMapper.toJson(adListDto);
                AppHelper.saveString(this.activity, "mainad", json);
            }

            // "mainformRefreshTime" is written only while it is still empty, so the first load's
            // time is kept and shown on every later load; HomePageMainFormLoadTask reads and
            // writes the same key.
            String time = AppHelper.getString(this.activity, "mainformRefreshTime", "");
            if("".equals(time)) {
                time = AppHelper.getCurrentTime();
                AppHelper.saveString(this.activity, "mainformRefreshTime", time);
                this.activity.listView.setRefreshTime(time);
            }
            else {
                this.activity.listView.setRefreshTime(time);
            }

            // adItems is cleared even when the new list is null, which leaves it empty.
            this.activity.adItems.clear();
            if (adListDto.getList() != null) {
                this.activity.adItems.addAll(adListDto.getList());
            }
        }
    }

    protected AdListDto doInBackground(RequestGetAdListDto... params) {
        return this.fetchAdList(params);
    }

    protected void onPostExecute(AdListDto result) {
        this.showAdList(result);
    }
}
