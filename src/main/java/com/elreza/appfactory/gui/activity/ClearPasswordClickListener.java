/*
 * Empties the login screen's password field on click by writing an empty string into
 * LoginActivity.passwordEdit.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ClearPasswordClickListener implements View.OnClickListener
{

	final LoginActivity	activity;

	ClearPasswordClickListener(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.passwordEdit.setText("");
	}
}
