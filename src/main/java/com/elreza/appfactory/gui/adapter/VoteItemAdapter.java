/*
 * Renders vote options in two modes chosen by the shared flag buffer. When flag reads "0", each
 * row shows a tick image, selected only for the option whose key equals myResult, and a tap hands
 * that key to the optional callback; the adapter itself never changes myResult or flag. For any
 * other flag value rows stop taking taps and show a result bar, vote count and percentage, ticking
 * only the caller's own choice. Both buffers belong to the caller and are read on every bind, so
 * updating them and redrawing switches modes.
 */
package com.elreza.appfactory.gui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreza.appfactory.dto.VoteItemDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

/**
 * 投票选项：投票进行中（flag 为 "0"）点选一项；投过或已结束时显示各项的票数、百分比和比例条
 */
public class VoteItemAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<VoteItemDto> items;
	private StringBuffer myResult;// 选中的选项 key
	private StringBuffer flag;// "0" 投票中
	private ItemSelectCallback selectionListener;

	public VoteItemAdapter(Context context, ArrayList<VoteItemDto> items, StringBuffer myResult, StringBuffer flag) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.myResult = myResult;
		this.flag = flag;
	}

	public void setSelectionListener(ItemSelectCallback selectionListener) {
		this.selectionListener = selectionListener;
	}

	@Override
	public int getCount() {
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
			convertView = inflater.inflate(R.layout.voteitem, parent, false);
		}
		ImageView checkView = (ImageView) convertView.findViewById(R.id.voteitem_check);
		TextView nameView = (TextView) convertView.findViewById(R.id.voteitem_name);
		View resultLayout = convertView.findViewById(R.id.voteitem_ll_result);
		View barView = convertView.findViewById(R.id.voteitem_bar);
		TextView numberView = (TextView) convertView.findViewById(R.id.voteitem_number);
		TextView percentView = (TextView) convertView.findViewById(R.id.voteitem_percent);

		final VoteItemDto item = items.get(position);
		// An option with a null key never counts as chosen.
		boolean checked = item.getKey() != null && item.getKey().equals(myResult.toString());
		nameView.setText(item.getValue());
		if (flag.toString().equals("0")) {
			// 投票中：点选
			resultLayout.setVisibility(View.GONE);
			checkView.setVisibility(View.VISIBLE);
			checkView.setImageResource(checked ? R.drawable.selected : R.drawable.unselected);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag is checked again at tap time because the buffer may have moved away
					// from "0" after this row was bound.
					if (selectionListener != null && flag.toString().equals("0")) {
						selectionListener.onTextSelected(item.getKey());
					}
				}
			});
		} else {
			// 投过或已结束：显示结果，自己投的一项打勾
			convertView.setOnClickListener(null);
			// Clears any handler a recycled voting-mode row carried and stops the row from
			// reacting to taps.
			convertView.setClickable(false);
			checkView.setImageResource(R.drawable.selected);
			// INVISIBLE keeps the icon's space, so names line up whether or not a row is ticked.
			checkView.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
			resultLayout.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams params = barView.getLayoutParams();
			// The bar width is used as a pixel value taken straight from the item.
			params.width = item.getWidth();
			barView.setLayoutParams(params);
			// A missing count shows as "0票" and a count of "12" as "12票"; a missing percentage
			// shows "0%".
			numberView.setText((item.getNumber() == null ? "0" : item.getNumber()) + "票");
			percentView.setText(item.getPercent() == null ? "0%" : item.getPercent());
		}
		return convertView;
	}
}
