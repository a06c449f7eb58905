/*
 * Loads one voucher's detail for MyVoucherDetail in the background and passes it to refreshDetail.
 * The request carries the voucher id held by the activity, the city id stored under
 * "choicecityid", and the merchant, pid and session ids. The reload layout is hidden while loading
 * and shown again with a toast if nothing comes back.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.MyVoucherDetailDto;
import com.elreza.appfactory.dto.RequestMyVoucherDetailDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

/**
 * 加载详情
 */
class VoucherDetailLoadTask extends AsyncTask<Void, Integer, MyVoucherDetailDto> {
	/**
	 * Filled on the worker thread when the service throws, then read in onPostExecute.
	 */
	String errorMessage;

	final MyVoucherDetail activity;

	VoucherDetailLoadTask(MyVoucherDetail activity) {
		this.activity = activity;
	}

	@Override
	protected MyVoucherDetailDto doInBackground(Void... params) {
		MyVoucherDetailDto dto = null;
		ApiService service = new WebServiceImpl();
		try {
			// Without a session id no request is sent, and the generic failure toast is shown.
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				RequestMyVoucherDetailDto requestDto = new RequestMyVoucherDetailDto();
				requestDto.setCityid(AppHelper.getString(activity.activity,
						"choicecityid", ""));
				requestDto.setId(activity.voucherId);
				requestDto.setMerchantid(activity.resources
						.getString(R.string.merchantid));
				requestDto.setPid(activity.resources.getString(R.string.pid));
				requestDto.setSessionid(SessionManager.getSessionId());
				dto = service.getMyVoucherDetail(requestDto);
			}

		} catch (ApiException e) {
			e.printStackTrace();
			this.errorMessage = e.getMessage();
		}
		return dto;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.reloadLayout.setVisibility(View.GONE);
		activity.loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPostExecute(MyVoucherDetailDto result) {
		super.onPostExecute(result);
		activity.loadingView.setVisibility(View.GONE);

		if (result == null) {
			activity.reloadLayout.setVisibility(View.VISIBLE);
			if (this.errorMessage != null) {
				AppUtils.showCenteredToast(activity.context, this.errorMessage,
						Toast.LENGTH_SHORT);
			} else {
				AppUtils.showCenteredToast(activity.context, "获取代金券详情失败",
						Toast.LENGTH_SHORT);
			}
		} else {
			// Only a non-null result reaches refreshDetail.
			activity.refreshDetail(result);
		}

	}
}
