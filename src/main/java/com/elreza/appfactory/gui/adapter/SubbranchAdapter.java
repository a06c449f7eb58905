/*
 * Binds MiddleSubbranchDto branches to rows with a name, a distance and a call button. The button
 * appears only when the branch has at least one phone entry, and tapping it opens a CallDialog
 * listing those numbers.
 */
package com.elreza.appfactory.gui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.elreza.appfactory.dto.MiddleSubbranchDto;
import com.elreza.appfactory.gui.widget.CallDialog;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

/**
 * 预约服务的分店列表：名称、距离和预约电话
 */
public class SubbranchAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<MiddleSubbranchDto> branchs;

	public SubbranchAdapter(Context context, List<MiddleSubbranchDto> branchs) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.branchs = branchs;
	}

	@Override
	public int getCount() {
		// A null branch list is shown as empty.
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
			convertView = inflater.inflate(R.layout.appointment_subbranch_item, parent, false);
		}
		// Declared final so the click listener below can capture this row's branch.
		final MiddleSubbranchDto branch = branchs.get(position);
		TextView nameView = (TextView) convertView.findViewById(R.id.appointment_item_name);
		TextView distanceView = (TextView) convertView.findViewById(R.id.appointment_item_distance);
		Button callButton = (Button) convertView.findViewById(R.id.appointment_item_call);
		nameView.setText(branch.getName());
		distanceView.setText(branch.getDistance());
		// A null phone list and an empty one both hide the button.
		if (branch.getPhone() == null || branch.getPhone().size() == 0) {
			callButton.setVisibility(View.GONE);
		} else {
			// Made visible again because the row may be a recycled one that was hidden for a
			// branch without phones. For the same reason the listener is replaced, so the button
			// dials the current branch.
			callButton.setVisibility(View.VISIBLE);
			// 电话预约
			callButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Hands over the branch's phone list; the dialog turns it into rows when it is
					// created.
					new CallDialog(context, branch.getPhone()).show();
				}
			});
		}
		return convertView;
	}
}
