/*
 * Fills the home-page grid for layout styles 4 to 6. Each cell shows a name, an icon that is
 * either local or downloaded, and an optional red dot. Cell size comes from the static
 * BaseActivity.itemWidth and itemHeight, which are read when a cell is first inflated. Icons are
 * drawn through HomeListAdapter.showIcon.
 */
package com.elreza.appfactory.gui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.gui.activity.BaseActivity;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

/**
 * 宫格首页（样式4-6）的栏目格子：图标、名称与小红点，格子大小由首页算出（BaseActivity.itemWidth/itemHeight）
 */
public class GridAdapter extends BaseAdapter {

	/**
	 * names, icons and iconUrls are parallel lists indexed by position; the count comes from
	 * names, so the other two need at least as many entries.
	 */
	private ArrayList<String> names;
	private ArrayList<Integer> icons;
	private ArrayList<String> iconUrls;
	/**
	 * Applies to every cell at once: either all cells show the red dot or none do.
	 */
	private boolean hasRedpoint;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;

	public GridAdapter(Context context, ArrayList<String> names, ArrayList<Integer> icons,
			ArrayList<String> iconUrls, boolean hasRedpoint, ImageLoader imageLoader) {
		this.names = names;
		this.icons = icons;
		this.iconUrls = iconUrls;
		this.hasRedpoint = hasRedpoint;
		this.imageLoader = imageLoader;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return names == null ? 0 : names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_item, parent, false);
			// The size is applied only when a cell is inflated, so itemWidth and itemHeight must
			// be set before the grid first draws; later changes do not reach recycled cells.
			convertView.setLayoutParams(new AbsListView.LayoutParams(BaseActivity.itemWidth, BaseActivity.itemHeight));
		}
		ImageView iconView = (ImageView) convertView.findViewById(R.id.grid_item_icon);
		TextView nameText = (TextView) convertView.findViewById(R.id.grid_item_name);
		ImageView pointView = (ImageView) convertView.findViewById(R.id.grid_item_point);

		// The icon uses the shorter cell side; for example 200 by 240 gives 200 px.
		HomeListAdapter.showIcon(imageLoader, iconView, icons.get(position), iconUrls.get(position),
				Math.min(BaseActivity.itemWidth, BaseActivity.itemHeight));
		nameText.setText(names.get(position));
		pointView.setVisibility(hasRedpoint ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
