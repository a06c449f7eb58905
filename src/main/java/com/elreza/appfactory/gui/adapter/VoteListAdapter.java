/*
 * Binds VoteDto entries to rows of R.layout.votelist_item with an image, a name, a deadline and a
 * participant count. The wildcard list type lets callers pass lists of any VoteDto subtype, and
 * the adapter only reads from the list.
 */
package com.elreza.appfactory.gui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreza.appfactory.dto.VoteDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.image.loader.ImageLoader;

import java.util.ArrayList;

/**
 * 投票列表（投票页与我的投票共用）：图片、名称、截止时间、参与人数
 */
public class VoteListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<? extends VoteDto> votes;
	private ImageLoader imageLoader;

	public VoteListAdapter(Context context, ArrayList<? extends VoteDto> votes, ImageLoader imageLoader) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.votes = votes;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		// A null list is shown as empty.
		return votes == null ? 0 : votes.size();
	}

	@Override
	public Object getItem(int position) {
		return votes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.votelist_item, parent, false);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.votelist_item_img);
		TextView nameView = (TextView) convertView.findViewById(R.id.votelist_item_name);
		TextView endDateView = (TextView) convertView.findViewById(R.id.votelist_item_enddate);
		TextView countView = (TextView) convertView.findViewById(R.id.votelist_item_count);

		VoteDto vote = votes.get(position);
		// The target size is 80 by 60 dp converted to pixels, for example 160 by 120 px at density
		// 2, with the small loading and failure drawables.
		imageLoader.displayImage(vote.getImg(), imageView, R.drawable.smallloading, R.drawable.smallloadfail,
				AppHelper.dpToPx(context, 80), AppHelper.dpToPx(context, 60));
		nameView.setText(vote.getName());
		// The deadline and count are joined to fixed labels by string concatenation, so a null
		// value shows as the text null.
		endDateView.setText("截止时间：" + vote.getEnddate());
		countView.setText(vote.getCount() + "人参与");
		return convertView;
	}
}
