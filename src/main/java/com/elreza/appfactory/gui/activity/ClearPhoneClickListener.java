/*
 * Empties the login screen's account field on click by setting LoginActivity.accountEdit to an
 * empty string.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ClearPhoneClickListener implements View.OnClickListener
{

	final LoginActivity	activity;

	ClearPhoneClickListener(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.accountEdit.setText("");
	}
}
