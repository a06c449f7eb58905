/*
 * Adapts the branches offered for door-to-door service to a list, showing each branch's name and
 * distance. Rows are inflated once and then recycled. Each bind looks up the row's two text views
 * again.
 */
package com.elreza.appfactory.gui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreza.appfactory.dto.MiddleSubbranchDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

/**
 * 上门服务的分店下拉列表：名称和距离
 */
public class BranchAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<MiddleSubbranchDto> branchs;

	public BranchAdapter(Context context, List<MiddleSubbranchDto> branchs) {
		this.inflater = LayoutInflater.from(context);
		this.branchs = branchs;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows nothing instead of failing.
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
		// Recycled rows are reused as they are; only their text is replaced below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.visitingservice_branch_item, parent, false);
		}
		MiddleSubbranchDto branch = branchs.get(position);
		TextView nameView = (TextView) convertView.findViewById(R.id.visitingservice_item_name);
		TextView distanceView = (TextView) convertView.findViewById(R.id.visitingservice_item_distance);
		nameView.setText(branch.getName());
		// The distance is shown exactly as the DTO supplies it; no unit or format is added here.
		distanceView.setText(branch.getDistance());
		return convertView;
	}
}
