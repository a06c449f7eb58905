/*
 * Closes the member service screen on click by calling finish on the MemberServiceActivity passed
 * at construction.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class CloseMemberServiceClickListener implements View.OnClickListener
{

	final MemberServiceActivity	activity;

	CloseMemberServiceClickListener(MemberServiceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
