/*
 * Decreases the order quantity by one, never below 1, and recomputes the total as quantity times
 * payPrice.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.util.AppUtils;

/**
 * 减数量事件
 */
class QuantityMinusListener implements View.OnClickListener {

	final OrderFormActivity activity;

	QuantityMinusListener(OrderFormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int number = Integer.valueOf(activity.numberText.getText().toString());
		// For example, 3 becomes 2 and the total shows 2 × payPrice; at 1 a toast is shown and
		// nothing changes.
		if (number == 1) {
			AppUtils.showCenteredToast(activity.context, "数量不能小于1",
					Toast.LENGTH_SHORT);
			return;
		}

		number--;
		activity.numberText.setText(String.valueOf(number));
		activity.totalPriceText.setText(activity.priceFormat.format(number
				* activity.payPrice));
	}
}
