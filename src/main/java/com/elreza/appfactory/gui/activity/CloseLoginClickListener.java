/*
 * Closes the login screen on click by calling finish on the LoginActivity passed to the
 * constructor.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class CloseLoginClickListener implements View.OnClickListener
{

	final LoginActivity	activity;

	CloseLoginClickListener(LoginActivity loginActivity)
	{
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
