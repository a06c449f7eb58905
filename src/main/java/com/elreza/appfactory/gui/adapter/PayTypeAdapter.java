/*
 * Shows key/value options as radio rows, checking the row whose key equals the text of a
 * StringBuffer owned by the caller. A row tap reports first the position and then the key to the
 * optional ItemSelectCallback. The adapter never writes the buffer, so the checked row changes
 * only after the caller updates it and the list is redrawn.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.elreza.appfactory.dto.KeyValueDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

/**
 * 支付方式（及配送方式）单选列表：选中项为 key 等于 selectedKey 的一行，点击后回调选中的 key
 */
public class PayTypeAdapter extends BaseAdapter {

	private List<KeyValueDto> payTypes;
	private StringBuffer selectedKey;
	private LayoutInflater inflater;
	private ItemSelectCallback selectListener;

	public PayTypeAdapter(Activity activity, List<KeyValueDto> payTypes, StringBuffer selectedKey) {
		this.payTypes = payTypes;
		this.selectedKey = selectedKey;
		this.inflater = activity.getLayoutInflater();
	}

	public void setSelectListener(ItemSelectCallback selectListener) {
		this.selectListener = selectListener;
	}

	@Override
	public int getCount() {
		return payTypes == null ? 0 : payTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return payTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.paytype_item, parent, false);
		}
		final KeyValueDto payType = payTypes.get(position);
		RadioButton radio = (RadioButton) convertView.findViewById(R.id.paytype_item_radio);
		radio.setText(payType.getValue());
		// The checked state is recomputed on every bind, which keeps recycled rows from showing a
		// stale check.
		radio.setChecked(payType.getKey().equals(selectedKey.toString()));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a listener, taps do nothing.
				if (selectListener != null) {
					selectListener.onItemSelected(position);
					selectListener.onTextSelected(payType.getKey());
				}
			}
		});
		return convertView;
	}
}
