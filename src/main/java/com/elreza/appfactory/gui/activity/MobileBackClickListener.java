/*
 * Finishes ChangeMobileActivity on click, leaving the change mobile number screen.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 更换手机号界面返回
 */
class MobileBackClickListener implements View.OnClickListener {

	final ChangeMobileActivity activity;

	MobileBackClickListener(ChangeMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
