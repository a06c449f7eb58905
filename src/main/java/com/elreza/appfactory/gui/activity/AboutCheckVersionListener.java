/*
 * Starts a new CheckUpdateTask on each click, since an AsyncTask instance can be executed only
 * once.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 检查新版本
 */
class AboutCheckVersionListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutCheckVersionListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new CheckUpdateTask(activity).execute();
	}
}
