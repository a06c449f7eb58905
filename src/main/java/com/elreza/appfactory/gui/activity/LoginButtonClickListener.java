package com.elreza.appfactory.gui.activity;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener
{

	final LoginActivity	activity;

	LoginButtonClickListener(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.goToRegister();
	}
}
