/*
 * Checks for a newer client version for HomeViewPagerActivity. fetchClientUpdate runs in the
 * background and sends the merchantid and pid resources, the mobile type "android" and the
 * installed version name; an ApiException is printed and yields null. applyClientUpdate runs on
 * the main thread and shows the update dialog only for a non-null response whose vid is not empty.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.ClientUpdateDto;
import com.elreza.appfactory.dto.RequestClientUpdateDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppUtils;

class HomeViewPagerClientUpdateTask extends AsyncTask<Void, Void, ClientUpdateDto> {
    final HomeViewPagerActivity activity;

    HomeViewPagerClientUpdateTask(HomeViewPagerActivity activity) {
        super();
        this.activity = activity;
    }

    protected ClientUpdateDto fetchClientUpdate(Void[] params) {
        ClientUpdateDto result;
        try {
            RequestClientUpdateDto dto = new RequestClientUpdateDto();
            dto.setMerchantid(this.activity.resources.getString(R.string.merchantid));
            dto.setPid(this.activity.resources.getString(R.string.pid));
            dto.setMobileType("android");
            dto.setVid(AppUtils.getAppVersionName(this.activity.context));
            result = new WebServiceImpl().getClientUpdate(dto);
        }
        catch(ApiException e) {
            result = null;
            e.printStackTrace();
        }

        return result;
    }

    protected void applyClientUpdate(ClientUpdateDto clientUpdateDto) {
        super.onPostExecute(clientUpdateDto);
        if(clientUpdateDto != null) {
            try {
                // Any exception from reading vid or showing the dialog is printed and ignored;
                // unlike GridClientUpdateTask, no prompt flag is recorded.
                if(!clientUpdateDto.getVid().equals("")) {
                    AppUtils.showUpdateDialog(this.activity.context, clientUpdateDto);
                }
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected ClientUpdateDto doInBackground(Void... params) {
        return this.fetchClientUpdate(params);
    }

    protected void onPostExecute(ClientUpdateDto result) {
        this.applyClientUpdate(result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }
}
