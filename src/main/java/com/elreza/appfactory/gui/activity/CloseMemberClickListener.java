/*
 * Closes the member screen on click by calling finish on the MemberActivity passed at
 * construction.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class CloseMemberClickListener implements View.OnClickListener
{

	final MemberActivity	activity;

	CloseMemberClickListener(MemberActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
