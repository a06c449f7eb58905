package com.elreza.appfactory.gui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.elreza.appfactory.dto.KeyValueDto;
import com.elreza.appfactory.gui.activity.OrderFormActivity;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

/**
 * 配送方式单选列表（物流配送 / 到店自提）：选中项为编码等于 selectedCode 的一行，点击后回调选中的编码
 */
public class DeliveryTypeAdapter extends BaseAdapter {

	private List<KeyValueDto> deliveryTypes;
	private StringBuffer selectedCode;
	private LayoutInflater inflater;
	private AddressSelectCallback deliveryTypeListener;

	public DeliveryTypeAdapter(OrderFormActivity activity, List<KeyValueDto> deliveryTypes, StringBuffer selectedCode) {
		this.deliveryTypes = deliveryTypes;
		this.selectedCode = selectedCode;
		this.inflater = activity.getLayoutInflater();
	}

	public void setDeliveryTypeListener(AddressSelectCallback deliveryTypeListener) {
		this.deliveryTypeListener = deliveryTypeListener;
	}

	@Override
	public int getCount() {
		return deliveryTypes == null ? 0 : deliveryTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return deliveryTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.deliverytype_item, parent, false);
		}
		final KeyValueDto deliveryType = deliveryTypes.get(position);
		RadioButton radio = (RadioButton) convertView.findViewById(R.id.deliverytype_item_radio);
		radio.setText(deliveryType.getValue());
		radio.setChecked(deliveryType.getKey().equals(selectedCode.toString()));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (deliveryTypeListener != null) {
					deliveryTypeListener.onItemSelected(position);
					deliveryTypeListener.onTextSelected(deliveryType.getKey());
				}
			}
		});
		return convertView;
	}
}
