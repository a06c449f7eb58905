/*
 * Saves the user's address to the server off the main thread and returns the saved address to the
 * screen that started SaveAddressActivity. onPreExecute shows a progress dialog. doInBackground
 * delegates to requestSaveAddress, which builds the request from the activity's fields and string
 * resources and returns the id from the server. onPostExecute delegates to showSaveResult. A null
 * id shows a toast, and a non-null id sends the address back with result code 9 and finishes the
 * activity. errorMessage carries a caught ApiException message from the background step to the UI
 * step.
 */
package com.elreza.appfactory.gui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestSaveUserAddressDto;
import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppUtils;

class SaveAddressTask extends AsyncTask<Void, Void, String>{
	private String errorMessage;
	private ProgressDialog progressDialog;
	final SaveAddressActivity activity;
	SaveAddressTask(SaveAddressActivity activity){
		this.activity = activity;
	}
	
	
	
	protected String requestSaveAddress(Void... params) {
			ApiService api = new WebServiceImpl();
			
			try {
				// With no session id the request is skipped and null is returned while
				// errorMessage stays null, so the fixed fallback toast is shown.
				if(!TextUtils.isEmpty(SessionManager.getSessionId())){
					RequestSaveUserAddressDto saveUserAddress = new RequestSaveUserAddressDto();
					saveUserAddress.setMerchantid(activity.resources.getString(R.string.merchantid));
					saveUserAddress.setId(activity.addressId);
					saveUserAddress.setContact(activity.contact);
					saveUserAddress.setName(activity.name);
					saveUserAddress.setPid(activity.resources.getString(R.string.pid));
					saveUserAddress.setSessionid(SessionManager.getSessionId());
					saveUserAddress.setStreetaddress(activity.streetAddress);
					saveUserAddress.setZip(activity.zip);
					return api.saveUserAddress(saveUserAddress);
				}
			} catch (ApiException e) {
				e.printStackTrace();
				// Kept in a field because showSaveResult reads it later on the UI thread.
				errorMessage = e.getMessage();
			}
		return null ;
	}
	
	protected void showSaveResult(String id) {
			super.onPostExecute(id);
			progressDialog.dismiss();
			
			if(null==id){
				// The exception message is preferred; the fixed text covers both a skipped request
				// and a null return from the API.
				if(errorMessage!=null){
					AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
				}else{
					AppUtils.showCenteredToast(activity.context, "保持失败请重试！", Toast.LENGTH_SHORT);
				}
			}else{
				// The item is rebuilt from the values the activity already holds plus the id the
				// API returned.
				UserAddressItemDto userAddressItem = new UserAddressItemDto();
				userAddressItem.setContact(activity.contact);
				userAddressItem.setName(activity.name);
				userAddressItem.setStreetaddress(activity.streetAddress);
				userAddressItem.setZip(activity.zip);
				userAddressItem.setId(id);
				Intent data = new Intent();
				data.putExtra("addressItem", userAddressItem);
				// Result code 9 with the item under "addressItem" is the result delivered to
				// whoever started this activity for a result.
				activity.setResult(9, data);
				activity.finish();
			}
		
	}

	@Override
	protected String doInBackground(Void... params) {
		return requestSaveAddress(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showSaveResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity, "提示", "正在保存，请稍候...", true);
		// Back can dismiss the dialog, but a touch outside it cannot.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
	}
	
}
