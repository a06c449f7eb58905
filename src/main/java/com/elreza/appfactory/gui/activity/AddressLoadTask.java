/*
 * Fetches the signed-in user's address list in the background and hands it to AddressListActivity.
 * onPreExecute hides the reload layout and shows the loading view. doInBackground builds the
 * request from the merchantid and pid string resources plus the session id. onPostExecute hides
 * the loading view, then either stores the list, records the default address id and calls
 * setupAdapter, or shows the reload layout with a toast.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestUserAddressListDto;
import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.dto.UserAddressListDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;

class AddressLoadTask extends AsyncTask<Void, Void, UserAddressListDto> {

    final AddressListActivity activity;
    private String errorMessage;

    AddressLoadTask(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected UserAddressListDto doInBackground(Void... params) {
        ApiService apiService = new WebServiceImpl();
        UserAddressListDto results = null;
        try {
            // Without a session id no request is made and results stays null, so the user gets the
            // generic failure toast rather than a server message.
            if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
                RequestUserAddressListDto requestParams = new RequestUserAddressListDto();
                requestParams.setMerchantid(activity.resources.getString(R.string.merchantid));
                requestParams.setPid(activity.resources.getString(R.string.pid));
                requestParams.setSessionid(SessionManager.getSessionId());
                results = apiService.getUserAddressList(requestParams);
            }
        } catch (ApiException e) {
            e.printStackTrace();
            // Kept for onPostExecute, which runs on the UI thread where the toast can be shown.
            errorMessage = e.getMessage();
        }
        return results;
    }

    @Override
    protected void onPostExecute(UserAddressListDto results) {
        super.onPostExecute(results);
        activity.loadingView.setVisibility(View.GONE);
        if (results != null) {
            activity.addresses = results.getUseraddresslist();
            for (int i = 0; i < activity.addresses.size(); i++) {
                UserAddressItemDto address = activity.addresses.get(i);
                // Only the first address whose isdefault is the string "1" is appended to
                // addressIdBuffer; the buffer is appended to here, not cleared.
                if ("1".equals(address.getIsdefault())) {
                    activity.addressIdBuffer.append(address.getId());
                    break;
                }
            }
            // Runs only after addresses and the default id are set, so the adapter is built from
            // the freshly loaded list.
            activity.setupAdapter();
        } else {
            // Shown on any failure, including a missing session, so the user can start the load
            // again.
            activity.reloadLayout.setVisibility(View.VISIBLE);
            if (errorMessage != null) {
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "获取收货地址信息失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.reloadLayout.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
    }

}
