/*
 * Starts a fresh MemberGradeTask for the MemberActivity on each click, because an AsyncTask
 * instance can execute only once.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class LoadMemberGradeClickListener implements View.OnClickListener
{

	final MemberActivity	activity;

	LoadMemberGradeClickListener(MemberActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		new MemberGradeTask(activity).execute();
	}
}
