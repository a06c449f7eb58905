/*
 * Binds PersonalItemBean entries to rows of R.layout.personal_item, each with an icon and a name.
 * The list must be non-null because getCount reads its size directly.
 */
package com.elreza.appfactory.gui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreza.appfactory.bean.PersonalItemBean;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

/**
 * 个人中心的会员功能列表（会员卡、我的订单、我的投票、我的代金券）
 */
public class PersonalItemAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<PersonalItemBean> items;

	public PersonalItemAdapter(Context context, ArrayList<PersonalItemBean> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when there is no recycled one, and both fields are reset on
			// each call so that reused rows show the right item.
			convertView = inflater.inflate(R.layout.personal_item, parent, false);
		}
		ImageView iconView = (ImageView) convertView.findViewById(R.id.personal_icon);
		TextView nameView = (TextView) convertView.findViewById(R.id.personal_name);
		PersonalItemBean item = items.get(position);
		// The image ID is applied as the view's background, not as its source image, so it is
		// stretched to the view bounds, and any src set in the layout is drawn on top of it.
		iconView.setBackgroundResource(item.getImageId());
		nameView.setText(item.getName());
		return convertView;
	}
}
