/*
 * Forwards every tap on its view to LoginActivity.goToRegister.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener
{

	final LoginActivity	activity;

	LoginRegisterClickListener(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.goToRegister();
	}
}
