/*
 * Finishes BigImageShowActivity on click, closing the image viewer.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 大图模式的返回按钮
 */
class BigImageReturnListener implements View.OnClickListener {

	final BigImageShowActivity activity;

	BigImageReturnListener(BigImageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
