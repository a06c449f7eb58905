/*
 * Lists the user's delivery addresses with name, contact, street and zip, ticking the row whose id
 * equals the text in a StringBuffer shared with the caller. When source is "orderform", tapping a
 * row's tick image rewrites that buffer in place, redraws the list and reports the position
 * through the optional ItemSelectCallback; for any other source the tick is display-only.
 */
package com.elreza.appfactory.gui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

/**
 * 收货地址列表：选中的地址（订单页传来的或默认地址）打勾；
 * 从订单页进入（orderform）时点勾选框即选用该地址
 */
public class AddressAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<UserAddressItemDto> addresses;
	// 选中地址的 id
	private StringBuffer selectedAddressId;
	// 来源："orderform" 或 "usercenter"
	private String source;
	private ItemSelectCallback addressPickListener;

	/**
	 * The buffer is held by reference, so a selection made here is visible to the caller without
	 * any return value, and changes the caller makes show up on the next redraw.
	 */
	public AddressAdapter(Context context, ArrayList<UserAddressItemDto> addresses, StringBuffer selectedAddressId, String source) {
		this.inflater = LayoutInflater.from(context);
		this.addresses = addresses;
		this.selectedAddressId = selectedAddressId;
		this.source = source;
	}

	public void setAddressPickListener(ItemSelectCallback listener) {
		this.addressPickListener = listener;
	}

	@Override
	public int getCount() {
		return addresses == null ? 0 : addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row is rebound fully below, including the tick image and its click handler,
		// so nothing from the previous address stays on it.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.addresslist_item, parent, false);
		}
		ImageView selectView = (ImageView) convertView.findViewById(R.id.addressitem_select);
		TextView nameView = (TextView) convertView.findViewById(R.id.addressitem_name);
		TextView contactView = (TextView) convertView.findViewById(R.id.addressitem_contact);
		TextView streetView = (TextView) convertView.findViewById(R.id.addressitem_street);
		TextView zipView = (TextView) convertView.findViewById(R.id.addressitem_zip);

		final UserAddressItemDto address = addresses.get(position);
		nameView.setText(address.getName());
		contactView.setText(address.getContact());
		streetView.setText(address.getStreetaddress());
		zipView.setText(address.getZip());

		// An address with a null id never matches, so it is never ticked.
		if (address.getId() != null && address.getId().equals(selectedAddressId.toString())) {
			selectView.setImageResource(R.drawable.selected);
		} else {
			selectView.setImageResource(R.drawable.unselected);
		}

		if ("orderform".equals(source)) {
			// 订单页进入：点勾选框选用该地址
			selectView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clearing then appending replaces the selected id inside the same buffer
					// object the caller holds; for example "12" becomes "37".
					selectedAddressId.setLength(0);
					selectedAddressId.append(address.getId());
					// The redraw moves the tick off the previously selected row.
					notifyDataSetChanged();
					if (addressPickListener != null) {
						addressPickListener.onItemSelected(position);
					}
				}
			});
		} else {
			// Setting the listener to null does not by itself reset clickability, so the image is
			// also made non-clickable.
			selectView.setOnClickListener(null);
			selectView.setClickable(false);
		}
		return convertView;
	}
}
