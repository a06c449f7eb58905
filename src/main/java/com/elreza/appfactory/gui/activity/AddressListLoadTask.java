/*
 * Fetches the user's saved delivery addresses for OrderFormActivity on a background thread and
 * hands them to the activity. onPreExecute swaps the reload view for the loading view.
 * doInBackground sends the merchant id, pid and session id to the web service. onPostExecute
 * either stores the list and calls fillData, or shows the reload view with a toast.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestUserAddressListDto;
import com.elreza.appfactory.dto.UserAddressListDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppUtils;

/**
 * 加载收货地址
 */
class AddressListLoadTask extends
		AsyncTask<Void, Integer, UserAddressListDto> {

	final OrderFormActivity activity;

	/**
	 * Set on the worker thread when the service throws, and read in onPostExecute, which AsyncTask
	 * runs only after doInBackground has returned.
	 */
	private String errorMessage;

	AddressListLoadTask(OrderFormActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected UserAddressListDto doInBackground(Void... params) {
		UserAddressListDto addressListDto = null;
		ApiService service = new WebServiceImpl();
		try {
			// With no session id no request is made and null is returned, so the generic failure
			// toast is shown instead of a service message.
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				RequestUserAddressListDto requestDto = new RequestUserAddressListDto();
				requestDto.setMerchantid(activity.resources
						.getString(R.string.merchantid));
				requestDto.setPid(activity.resources
						.getString(R.string.pid));
				requestDto.setSessionid(SessionManager
						.getSessionId());
				addressListDto = service
						.getUserAddressList(requestDto);
			}
		} catch (ApiException e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
		}

		return addressListDto;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.reloadView.setVisibility(View.GONE);
		activity.loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPostExecute(UserAddressListDto result) {
		super.onPostExecute(result);
		activity.loadingView.setVisibility(View.GONE);
		if (result == null) {
			activity.reloadView.setVisibility(View.VISIBLE);
			if (errorMessage != null) {
				AppUtils.showCenteredToast(activity.context, errorMessage,
						Toast.LENGTH_SHORT);
			} else {
				AppUtils.showCenteredToast(activity.context, "获取收货地址信息失败",
						Toast.LENGTH_SHORT);
			}
		} else {
			// The list is stored before fillData is called, so the activity fills its views from
			// the newly loaded addresses.
			activity.addresses = result.getUseraddresslist();
			activity.fillData();
		}
	}
}
