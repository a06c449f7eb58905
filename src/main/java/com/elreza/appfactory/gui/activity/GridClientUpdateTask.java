/*
 * Checks for a newer client version for HomeGridViewActivity and prompts the user when one exists.
 * fetchClientUpdate runs in the background and builds the request from the merchantid and pid
 * string resources, the fixed mobile type "android" and the installed version name; any
 * ApiException yields null. applyClientUpdate runs on the main thread, shows the update dialog
 * only when the response carries a non-empty vid, and then records on the activity that a prompt
 * was shown.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.ClientUpdateDto;
import com.elreza.appfactory.dto.RequestClientUpdateDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppUtils;

class GridClientUpdateTask extends AsyncTask<Void, Void, ClientUpdateDto> {
    final HomeGridViewActivity activity;

    GridClientUpdateTask(HomeGridViewActivity activity) {
        super();
        this.activity = activity;
    }

    protected ClientUpdateDto fetchClientUpdate(Void[] params) {
        ClientUpdateDto result;
        try {
            RequestClientUpdateDto request = new RequestClientUpdateDto();
            request.setMerchantid(this.activity.resources.getString(R.string.merchantid));
            request.setPid(this.activity.resources.getString(R.string.pid));
            request.setMobileType("android");
            request.setVid(AppUtils.getAppVersionName(this.activity.context));
            result = new WebServiceImpl().getClientUpdate(request);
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
                // An empty vid means no update is offered; any exception raised here or by the
                // dialog is printed and swallowed.
                if(!clientUpdateDto.getVid().equals("")) {
                    AppUtils.showUpdateDialog(this.activity.context, clientUpdateDto);
                    this.activity.updatePrompted = true;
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
