/*
 * Binds MoreItemBean entries to rows of R.layout.more_list_item with an icon, a name and a gap
 * view shown above the first row of each run of equal group IDs. Grouping only compares a row with
 * the one before it, so items must arrive already ordered by group for each group to form one
 * block.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreza.appfactory.bean.MoreItemBean;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppUtils;
import com.image.loader.ImageLoader;

import java.util.ArrayList;

/**
 * “更多”界面的功能列表：图标与名称，同一分组（groupId）的项排在一起，分组之间留出间隔
 */
public class MoreListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<MoreItemBean> items;
	private ImageLoader imageLoader;

	public MoreListAdapter(Activity activity, ArrayList<MoreItemBean> items, ImageLoader imageLoader) {
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		// items must be non-null, or getCount throws.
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
			convertView = inflater.inflate(R.layout.more_list_item, parent, false);
		}
		View groupGap = convertView.findViewById(R.id.more_item_gap);
		ImageView iconView = (ImageView) convertView.findViewById(R.id.more_item_icon);
		TextView nameView = (TextView) convertView.findViewById(R.id.more_item_name);
		MoreItemBean item = items.get(position);

		// 新分组的第一项上方留出间隔
		if (position == 0 || items.get(position - 1).getGroupId() != item.getGroupId()) {
			groupGap.setVisibility(View.VISIBLE);
		} else {
			groupGap.setVisibility(View.GONE);
		}

		// An icon URL containing a colon, such as one with a scheme, is loaded through the
		// ImageLoader, with the local icon resource passed as both fallback drawables and a 40 dp
		// square size. Otherwise the resource is used when it is not -1.
		if (item.getIconUrl() != null && item.getIconUrl().contains(":")) {
			// 网络图标
			imageLoader.displayImage(item.getIconUrl(), iconView, item.getIcon(), item.getIcon(), AppUtils.dpToPx(40f), AppUtils.dpToPx(40f));
		} else if (item.getIcon() != -1) {
			iconView.setImageResource(item.getIcon());
		} else {
			// Clearing the drawable keeps a recycled row from showing the icon of the item it last
			// displayed.
			iconView.setImageDrawable(null);
		}
		nameView.setText(item.getName());
		return convertView;
	}
}
