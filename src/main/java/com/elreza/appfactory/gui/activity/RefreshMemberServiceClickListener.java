/*
 * Reloads the member service data on click by calling loadService on the MemberServiceActivity it
 * holds.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class RefreshMemberServiceClickListener implements View.OnClickListener
{

	final MemberServiceActivity	activity;

	RefreshMemberServiceClickListener(MemberServiceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.loadService();
	}
}
