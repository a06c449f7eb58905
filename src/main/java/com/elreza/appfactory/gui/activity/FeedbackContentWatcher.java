/*
 * Updates the counter text after every edit of the feedback content, showing the current length
 * over MAX_LENGTH.
 */
package com.elreza.appfactory.gui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 反馈内容字数统计（布局中 feedback_content 的 maxLength 为 MAX_LENGTH）
 */
class FeedbackContentWatcher implements TextWatcher {

	static final int MAX_LENGTH = 200;

	final FeedBackActivity activity;

	FeedbackContentWatcher(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// For example, 37 typed characters show 37/200; this watcher does not cap the text itself.
		activity.countText.setText(s.length() + "/" + MAX_LENGTH);
	}
}
