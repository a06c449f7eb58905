/*
 * On click, opens FindPasswordActivity with the trimmed account text under the "username" extra,
 * then finishes the login screen so it does not stay open behind the new one.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class FindPasswordClickListener implements View.OnClickListener
{

	final LoginActivity	activity;

	FindPasswordClickListener(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, FindPasswordActivity.class);
		intent.putExtra("username", activity.accountEdit.getText().toString().trim());
		activity.startActivity(intent);
		activity.finish();
	}
}
