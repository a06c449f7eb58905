/*
 * Binds a list of SpecialGoodsDto items to rows of R.layout.mainform_item, each showing an image
 * fetched through the shared ImageLoader and a title. Rows are recycled: a view is inflated only
 * when the list offers none, and both fields are rebound on every call.
 */
package com.elreza.appfactory.gui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.dto.SpecialGoodsDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.util.List;

/**
 * 首页（样式1）的栏目列表：特惠、投票、促销、精选等条目，图片与标题
 */
public class MainFormAdapter extends BaseAdapter {

	private Context context;
	private List<SpecialGoodsDto> items;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;

	public MainFormAdapter(Context context, List<SpecialGoodsDto> items, ImageLoader imageLoader) {
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list shows as an empty list, so the list asks for no rows and getItem and getView
		// are not reached.
		return items == null ? 0 : items.size();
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
			convertView = inflater.inflate(R.layout.mainform_item, parent, false);
		}
		SpecialGoodsDto item = items.get(position);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.mainform_item_image);
		TextView titleText = (TextView) convertView.findViewById(R.id.mainform_item_title);

		// Passes the smallloading and smallloadfail drawables and a 100 by 75 dp size converted by
		// AppHelper.dpToPx, for example 200 by 150 px at density 2.
		imageLoader.displayImage(item.getImg(), imageView, R.drawable.smallloading, R.drawable.smallloadfail,
				AppHelper.dpToPx(context, 100.0f), AppHelper.dpToPx(context, 75.0f));
		titleText.setText(item.getTitle());
		return convertView;
	}
}
