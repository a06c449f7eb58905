/*
 * Reuses PayTypeAdapter unchanged for the order form's delivery options, so rows, the checked-row
 * rule and both callbacks behave exactly as for payment types.
 */
package com.elreza.appfactory.gui.adapter;

import com.elreza.appfactory.dto.KeyValueDto;
import com.elreza.appfactory.gui.activity.OrderFormActivity;

import java.util.List;

/**
 * 配送方式单选列表（物流配送 / 到店自提）：与支付方式的单选列表相同，选中项为编码等于 selectedCode 的一行
 */
public class DeliveryTypeAdapter extends PayTypeAdapter {

	public DeliveryTypeAdapter(OrderFormActivity activity, List<KeyValueDto> deliveryTypes, StringBuffer selectedCode) {
		super(activity, deliveryTypes, selectedCode);
	}

	/**
	 * Only a differently named entry to setSelectListener.
	 */
	public void setDeliveryTypeListener(ItemSelectCallback deliveryTypeListener) {
		setSelectListener(deliveryTypeListener);
	}
}
