/*
 * Finishes FeedBackActivity on click, leaving the feedback screen without submitting.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 返回
 */
class FeedbackBackListener implements View.OnClickListener {

	final FeedBackActivity activity;

	FeedbackBackListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
