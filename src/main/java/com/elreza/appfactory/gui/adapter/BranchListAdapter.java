/*
 * Lists branches with a picture, name, address and distance. getView reuses recycled rows, looks
 * up the four child views and fills them from the branch at that position. The picture is
 * requested from the shared ImageLoader at a fixed 60 dp square.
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
import com.elreza.appfactory.dto.DetailedSubBranchDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.util.List;

/**
 * 分店列表：图片、名称、地址和距离（点击由 SubbranchItemClickListener 处理）
 */
public class BranchListAdapter extends BaseAdapter {

	/**
	 * Kept to convert 60 dp to pixels on each bind.
	 */
	private Context context;
	private List<DetailedSubBranchDto> branchs;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;

	public BranchListAdapter(Context context, List<DetailedSubBranchDto> branchs, ImageLoader imageLoader) {
		this.context = context;
		this.branchs = branchs;
		this.imageLoader = imageLoader;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return branchs == null ? 0 : branchs.size();
	}

	@Override
	public Object getItem(int position) {
		return branchs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.subbranch_item, parent, false);
		}
		DetailedSubBranchDto branch = branchs.get(position);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.subbranch_item_image);
		TextView nameText = (TextView) convertView.findViewById(R.id.subbranch_item_name);
		TextView addressText = (TextView) convertView.findViewById(R.id.subbranch_item_address);
		TextView distanceText = (TextView) convertView.findViewById(R.id.subbranch_item_distance);

		// Example: at a density of 2.0, 60 dp is 120 px, so the image is requested at 120 by 120
		// pixels.
		int size = AppHelper.dpToPx(context, 60.0f);
		// The small loading image shows while the picture downloads, and the small failure image
		// replaces it if loading fails.
		imageLoader.displayImage(branch.getImg(), imageView, R.drawable.smallloading, R.drawable.smallloadfail, size, size);
		nameText.setText(branch.getName());
		addressText.setText(branch.getAddress());
		distanceText.setText(branch.getDistance());
		return convertView;
	}
}
