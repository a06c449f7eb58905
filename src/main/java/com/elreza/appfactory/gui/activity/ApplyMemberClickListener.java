/*
 * Opens the member application screen when the bound view is clicked, starting ApplyMemberActivity
 * from the given MemberActivity with no extras.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class ApplyMemberClickListener implements View.OnClickListener
{

	final MemberActivity	activity;

	ApplyMemberClickListener(MemberActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, ApplyMemberActivity.class);
		activity.startActivity(intent);
	}
}
