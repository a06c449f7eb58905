/*
 * Builds a feedback request from the form and starts FeedbackSubmitTask, refusing empty content
 * with a toast.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestUserFeedBackDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppUtils;

/**
 * 提交意见反馈
 */
class FeedbackSubmitListener implements View.OnClickListener {

	final FeedBackActivity activity;

	FeedbackSubmitListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.contentEdit.getText().toString().trim();
		// Content is trimmed first, so text made only of spaces counts as empty and nothing is
		// sent.
		if (content.equals("")) {
			AppUtils.showToast(activity, "请填写反馈内容！", Toast.LENGTH_SHORT);
			return;
		}
		RequestUserFeedBackDto dto = new RequestUserFeedBackDto();
		dto.setMerchantid(activity.resources.getString(R.string.merchantid));
		dto.setSessionid(SessionManager.getSessionId());
		dto.setContent(content);
		// The contact field is sent trimmed, even when it is empty.
		dto.setContact(activity.infoEdit.getText().toString().trim());
		// The button is disabled before the task starts so it cannot be pressed again;
		// FeedbackSubmitTask turns it back on when the reply arrives.
		activity.submitButton.setEnabled(false);
		new FeedbackSubmitTask(activity).execute(dto);
	}
}
