/*
 * Uploads the cropped head portrait for CutHeadPortraitActivity in the background. onPreExecute
 * shows a progress dialog. doInBackground attaches the session id to the first upload object and
 * calls uploadPic. onPostExecute dismisses the dialog, then either toasts an error or, on the
 * reply "0", returns RESULT_OK with no data and closes the crop screen.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.UploadPicDto;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppUtils;

/**
 * 上传裁剪好的头像，成功后关闭裁剪界面
 */
class UploadPicTask extends AsyncTask<UploadPicDto, Void, String> {

	UploadPicTask(CutHeadPortraitActivity activity) {
		this.activity = activity;
	}

	final CutHeadPortraitActivity activity;
	private String errorMessage;
	private ProgressDialog progressDialog;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity, "提示", "正在上传头像，请稍候...", true);
		// Cancelling hides the dialog but does not stop the upload; onPostExecute still runs and
		// dismisses it.
		progressDialog.setCancelable(true);
	}

	@Override
	protected String doInBackground(UploadPicDto... params) {
		ApiService webService = new WebServiceImpl();
		String result = null;
		try {
			// Without a session id nothing is uploaded and the generic failure toast follows.
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				params[0].setSessionid(SessionManager.getSessionId());
				result = webService.uploadPic(params[0]);
			}
		} catch (ApiException e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		progressDialog.dismiss();

		if (null == result) {
			// A null or empty exception message falls back to the fixed failure text.
			if (null != errorMessage && !"".equals(errorMessage)) {
				AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
			} else {
				AppUtils.showCenteredToast(activity.context, "头像上传失败，请重试", Toast.LENGTH_SHORT);
			}
		} else if (result.equals("0")) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			// Any reply other than "0" is treated as a server message and shown; the crop screen
			// stays open so the user can try again.
			AppUtils.showCenteredToast(activity.context, result, Toast.LENGTH_SHORT);
		}
	}

}
