/*
 * Deletes one user address in the background through the web service. On success it removes the
 * matching entry from AddressListActivity's list and refreshes the adapter; on failure it shows a
 * centred toast. Only params[0] is sent. The entry removed is chosen by the activity's sourceId,
 * which must hold the deleted address's id before execute.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestDeleteUserAddressDto;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppUtils;

class AddressDeleteTask extends AsyncTask<RequestDeleteUserAddressDto, Void, Boolean> {

    final AddressListActivity activity;

    AddressDeleteTask(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(RequestDeleteUserAddressDto... params) {
        ApiService apiService = new WebServiceImpl();
        Boolean success = false;
        try {
            // An ApiException leaves success false, so a network or server error reaches
            // onPostExecute as an ordinary failure.
            success = apiService.deleteUserAddress(params[0]);
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            // 删除地址成功
            for (int i = 0; i < activity.addresses.size(); i++) {
                // Each entry whose id equals sourceId is removed, and the adapter is notified
                // after each removal; with no match the list is left unchanged.
                if (activity.addresses.get(i).getId().equals(activity.sourceId)) {
                    activity.addresses.remove(i);
                    activity.addressAdapter.notifyDataSetChanged();
                }
            }
        } else {
            AppUtils.showCenteredToast(activity.context, "收货地址删除失败！", Toast.LENGTH_SHORT);
        }
    }

}
