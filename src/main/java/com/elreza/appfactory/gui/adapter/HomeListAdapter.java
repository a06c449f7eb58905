/*
 * Fills the home-page list for layout style 2, one row per section with an icon and name. The
 * static showIcon decides per item whether to download the icon or use a local resource.
 * GridAdapter and HomeGridAdapter also use it. Rows are recycled and rebound from the parallel
 * name, icon and URL lists.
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
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.util.ArrayList;

/**
 * 首页（样式2）的栏目列表：每个栏目一行，图标与名称
 */
public class HomeListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> names;
	/**
	 * Local drawable ids; each one is the fallback, or the placeholder, for the URL at the same
	 * position.
	 */
	private ArrayList<Integer> icons;
	private ArrayList<String> iconUrls;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;

	public HomeListAdapter(Context context, ArrayList<String> names, ArrayList<Integer> icons,
			ArrayList<String> iconUrls, ImageLoader imageLoader) {
		this.context = context;
		this.names = names;
		this.icons = icons;
		this.iconUrls = iconUrls;
		this.imageLoader = imageLoader;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * 栏目图标：配置给的是网络地址时下载（先显示本地图标），否则用本地图标
	 */
	static void showIcon(ImageLoader imageLoader, ImageView iconView, int icon, String iconUrl, int size) {
		if (iconUrl != null && iconUrl.contains(":")) {
			imageLoader.displayImage(iconUrl, iconView, icon, icon, size, size);
		} else {
			iconView.setImageResource(icon);
		}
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.home_list_item, parent, false);
		}
		ImageView iconView = (ImageView) convertView.findViewById(R.id.home_list_item_icon);
		TextView nameText = (TextView) convertView.findViewById(R.id.home_list_item_name);

		// Example: 40 dp at density 3.0 gives a 120 px square for the downloaded icon.
		showIcon(imageLoader, iconView, icons.get(position), iconUrls.get(position),
				AppHelper.dpToPx(context, 40.0f));
		nameText.setText(names.get(position));
		return convertView;
	}
}
