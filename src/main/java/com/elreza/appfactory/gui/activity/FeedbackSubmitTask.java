/*
 * Sends one feedback request in the background and reports the outcome on the feedback screen.
 * doInBackground delegates to submitFeedback, which keeps any ApiException message, and
 * onPostExecute delegates to handleSubmitResult.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestUserFeedBackDto;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppUtils;

/**
 * 提交意见反馈；成功时服务器返回 ""，失败时抛出带提示的异常
 */
class FeedbackSubmitTask extends AsyncTask<RequestUserFeedBackDto, Void, String> {

	private String errorMessage;
	final FeedBackActivity activity;

	FeedbackSubmitTask(FeedBackActivity activity) {
		this.activity = activity;
	}

	protected String submitFeedback(RequestUserFeedBackDto... params) {
		ApiService service = new WebServiceImpl();
		String result = null;
		try {
			result = service.submitFeedback(params[0]);
		} catch (ApiException e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
		}
		return result;
	}

	protected void handleSubmitResult(String result) {
		super.onPostExecute(result);
		// The submit button is re-enabled in every outcome, undoing the disable done before the
		// task started.
		activity.submitButton.setEnabled(true);
		// Any non-null reply, even an empty string, counts as success and clears both fields. Null
		// shows the kept message, or a generic retry text when that message is null or empty.
		if (result == null) {
			if (errorMessage != null && !errorMessage.equals("")) {
				AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
			} else {
				AppUtils.showCenteredToast(activity.context, "提交失败，请重试", Toast.LENGTH_SHORT);
			}
		} else {
			// 提交成功，清空输入
			AppUtils.showCenteredToast(activity.context, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT);
			activity.contentEdit.setText("");
			activity.infoEdit.setText("");
		}
	}

	@Override
	protected String doInBackground(RequestUserFeedBackDto... params) {
		return submitFeedback(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleSubmitResult(result);
	}
}
