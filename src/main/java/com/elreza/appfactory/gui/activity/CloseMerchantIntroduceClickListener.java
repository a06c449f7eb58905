/*
 * Closes the merchant introduction screen on click by calling finish on the
 * MerchantIntroduceActivity passed at construction.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class CloseMerchantIntroduceClickListener implements View.OnClickListener
{

	final MerchantIntroduceActivity	activity;

	CloseMerchantIntroduceClickListener(MerchantIntroduceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
