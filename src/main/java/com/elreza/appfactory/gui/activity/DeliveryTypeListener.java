/*
 * Reacts to a change of delivery method on the order form by storing the chosen code in the
 * activity's deliveryTypeCode buffer and showing or hiding the address section to match.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.gui.adapter.ItemSelectCallback;

/**
 * 收货方式变化回调，需要改变收货地址区域的加载
 */
class DeliveryTypeListener implements ItemSelectCallback {

	final OrderFormActivity activity;

	DeliveryTypeListener(OrderFormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int position) {
		// 位置改变.无需处理.

	}

	@Override
	public void onTextSelected(String code) {
		// The buffer is cleared and refilled in place, so OrderSubmitListener reads the latest
		// code from it on submit.
		activity.deliveryTypeCode.delete(0,
				activity.deliveryTypeCode.length());
		activity.deliveryTypeCode.append(code);

		// 判断需要显示的栏目
		if (code.equals("2")) {
			/* 不用显示收货地址栏目 */
			activity.addAddressButton.setVisibility(View.GONE);
			activity.addressProText.setVisibility(View.GONE);
			activity.addressInfo.setVisibility(View.GONE);
		} else {
			activity.addressProText.setVisibility(View.VISIBLE);
			// With no addresses yet the add button is shown, otherwise the address info; neither
			// is hidden in this branch.
			if (activity.addresses == null || activity.addresses.size() == 0) {
				/* 未加载时显示新增按钮 */
				activity.addAddressButton.setVisibility(View.VISIBLE);
			} else {
				activity.addressInfo.setVisibility(View.VISIBLE);
			}
		}

		activity.deliveryTypeAdapter.notifyDataSetChanged();
	}

}
