/*
 * Fetches the signed-in user's address list in the background and shows it on the order form. The
 * request uses merchant and pid strings from resources and the current session id; with no session
 * nothing is sent and the result is null. On the main thread, a null result shows a toast, while a
 * returned list is stored in the activity's addresses field and searched for the previously chosen
 * addressId to fill the contact, name and street fields.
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

class LoadAddressListTask extends AsyncTask<Void, Void, UserAddressListDto> {
	/**
	 * Set on the background thread when the API throws, and read in onPostExecute to pick the
	 * toast text.
	 */
	private String errorMessage;
	final OrderFormActivity orderFormActivity;

	LoadAddressListTask(OrderFormActivity orderFormActivity) {
		super();
		this.orderFormActivity = orderFormActivity;
	}

	@Override
	protected UserAddressListDto doInBackground(Void... params) {
		ApiService apiService = new WebServiceImpl();
		UserAddressListDto uaddress = null;
		try {
			// An empty session id skips the request, leaving both uaddress and errorMessage null,
			// so the generic failure toast is shown.
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				RequestUserAddressListDto dto = new RequestUserAddressListDto();
				dto.setMerchantid(orderFormActivity.context
						.getString(R.string.merchantid));
				dto.setPid(orderFormActivity.context.getString(R.string.pid));
				dto.setSessionid(SessionManager.getSessionId());
				uaddress = apiService.getUserAddressList(dto);
			}
		} catch (ApiException exception) {
			exception.printStackTrace();
			errorMessage = exception.getMessage();
		}
		return uaddress;
	}

	@Override
	protected void onPostExecute(UserAddressListDto result) {
		super.onPostExecute(result);
		if (result == null) {
			if (errorMessage != null) {
				AppUtils.showCenteredToast(orderFormActivity.context, errorMessage,
						Toast.LENGTH_SHORT);
			} else {
				AppUtils.showCenteredToast(orderFormActivity.context, "获取收货地址信息失败",
						Toast.LENGTH_SHORT);
			}
		} else {
			// Stored even when null or empty, replacing any earlier list on the activity.
			orderFormActivity.addresses = result.getUseraddresslist();

			if (orderFormActivity.addresses != null
					&& orderFormActivity.addresses.size() != 0) {
				boolean setAddress = false;
				// Stops at the first entry whose id equals addressId; for example with ids 7 and 9
				// and addressId 9, the second entry fills the fields.
				for (int i = 0; i < orderFormActivity.addresses.size(); i++) {
					if (orderFormActivity.addressId.equals(orderFormActivity.addresses
							.get(i).getId())) {
						setAddress = true;
						// 如果上次选择的地址还存在，则直接显示这个地址
						orderFormActivity.addressId = orderFormActivity.addresses
								.get(i).getId();

						orderFormActivity.addPhoneText
								.setText(orderFormActivity.addresses
										.get(i).getContact());
						orderFormActivity.addNameText
								.setText(orderFormActivity.addresses
										.get(i).getName());
						orderFormActivity.addAddressText
								.setText(orderFormActivity.addresses
										.get(i).getStreetaddress());
						break;
					}
				}

				// Reached when no entry matched, so the address block is hidden and the
				// add-address button shown instead.
				if (!setAddress) {
					// 如果上次选择的地址不存在，则显示添加地址的提示
					orderFormActivity.addAddressButton
							.setVisibility(View.VISIBLE);
					orderFormActivity.addressInfo
							.setVisibility(View.GONE);
				}

			} else {
				// 地址为空,显示添加区域
				orderFormActivity.addAddressButton
						.setVisibility(View.VISIBLE);
				orderFormActivity.addressInfo
						.setVisibility(View.GONE);
			}
		}
	}

}
