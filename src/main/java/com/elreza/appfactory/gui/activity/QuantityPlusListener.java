/*
 * Raises the order quantity by one unless the purchase limit or the stock would be exceeded, then
 * recomputes the total as quantity times payPrice.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.util.AppUtils;

/**
 * 加数量事件
 */
class QuantityPlusListener implements View.OnClickListener {

	final OrderFormActivity activity;
	
	QuantityPlusListener(OrderFormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int number = Integer.valueOf(activity.numberText.getText()
				.toString());

		// 判断是否限购
		if ("2".equals(activity.goodsDetails.getBuylimittype())) {
			int buyLimit = Integer.valueOf(activity.goodsDetails.getBuylimitnum());
			if (number >= buyLimit) {
				AppUtils.showCenteredToast(activity.context,
						"该商品限购数量为" + buyLimit, Toast.LENGTH_SHORT);
				return;
			}
		}

		// A stock quantity of "-1" skips this check; otherwise the count cannot go past the stock
		// figure.
		if (!"-1".equals(activity.goodsDetails.getQuantity())
				&& (number >= Integer.valueOf(activity.goodsDetails.getQuantity()))) {
			AppUtils.showCenteredToast(activity.context,
					"该商品库存为" + activity.goodsDetails.getQuantity(), Toast.LENGTH_SHORT);
			return;
		}

		number++;
		activity.numberText.setText(String.valueOf(number));
		activity.totalPriceText.setText(activity.priceFormat.format(number
				* activity.payPrice));
	}
}
