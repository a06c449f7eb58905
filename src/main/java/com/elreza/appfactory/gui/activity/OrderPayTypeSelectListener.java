/*
 * Stores the payment type picked on the pay-order form in the activity's shared payTypeBuffer and
 * refreshes payTypeAdapter to show it.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.adapter.ItemSelectCallback;

class OrderPayTypeSelectListener implements ItemSelectCallback {

	final PayOrderFormActivity payOrderFormActivity;
	OrderPayTypeSelectListener(PayOrderFormActivity activity) {
		payOrderFormActivity = activity;
	}

	@Override
	public void onTextSelected(String s) {
		// Clearing the buffer first keeps only the latest choice: picking "A" then "B" leaves "B",
		// not "AB".
		payOrderFormActivity.payTypeBuffer.delete(0,
				payOrderFormActivity.payTypeBuffer
						.length());
		payOrderFormActivity.payTypeBuffer.append(s);
		payOrderFormActivity.payTypeAdapter
				.notifyDataSetChanged();
	}

	@Override
	public void onItemSelected(int i) {
	}

}
