/*
 * Fills the nine-cell home grid for layout style 3. Each cell is sized from
 * HomeViewPagerActivity.gridColumnWidth and gridItemWidth when it is inflated. It shows an icon
 * that is either local or downloaded, along with a name.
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
import com.elreza.appfactory.gui.activity.HomeViewPagerActivity;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

/**
 * 首页（样式3）的九宫格：每个栏目一格，图标与名称
 */
public class HomeGridAdapter extends BaseAdapter {

	/**
	 * Parallel lists indexed by position; names sets the count, so icons and iconUrls must be at
	 * least as long.
	 */
	private ArrayList<String> names;
	private ArrayList<Integer> icons;
	private ArrayList<String> iconUrls;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;

	public HomeGridAdapter(Context context, ArrayList<String> names, ArrayList<Integer> icons,
			ArrayList<String> iconUrls, ImageLoader imageLoader) {
		this.names = names;
		this.icons = icons;
		this.iconUrls = iconUrls;
		this.imageLoader = imageLoader;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null name list counts as empty.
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
		// Size is applied only to newly inflated cells, so both static values must be set before
		// the grid is first laid out.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.home_grid_item, parent, false);
			// 正方形格子，边长由首页按屏幕宽度算出
			convertView.setLayoutParams(new AbsListView.LayoutParams(HomeViewPagerActivity.gridColumnWidth,
					HomeViewPagerActivity.gridItemWidth));
		}
		ImageView iconView = (ImageView) convertView.findViewById(R.id.home_grid_item_icon);
		TextView nameText = (TextView) convertView.findViewById(R.id.home_grid_item_name);

		// The icon is half the cell height; for example, a gridItemWidth of 240 gives a 120 px
		// icon.
		HomeListAdapter.showIcon(imageLoader, iconView, icons.get(position), iconUrls.get(position),
				HomeViewPagerActivity.gridItemWidth / 2);
		nameText.setText(names.get(position));
		return convertView;
	}
}
