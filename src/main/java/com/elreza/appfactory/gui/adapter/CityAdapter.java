/*
 * Feeds the city column of the area picker. Only the row at selectedPosition is highlighted, with
 * both a different background and the configured second text color. Other rows get the normal
 * background and the base text color.
 */
package com.elreza.appfactory.gui.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreza.appfactory.dto.CityHaveDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

/**
 * 区域选择框左侧的城市列表，选中的城市高亮
 */
public class CityAdapter extends BaseAdapter {

	private Resources resources;
	private LayoutInflater inflater;
	private List<CityHaveDto> cities;
	/**
	 * An index into cities; a value outside the list, such as -1, highlights no row.
	 */
	private int selectedPosition;

	public CityAdapter(Resources resources, LayoutInflater inflater, List<CityHaveDto> cities, int selectedPosition) {
		this.resources = resources;
		this.inflater = inflater;
		this.cities = cities;
		this.selectedPosition = selectedPosition;
	}

	/**
	 * Only stores the index; the list shows the change after its rows are bound again, for example
	 * after notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.areadialog_city_item, parent, false);
		}
		TextView nameView = (TextView) convertView.findViewById(R.id.areadialog_city_name);
		nameView.setText(cities.get(position).getName());
		// Both branches set the background and text color because recycled rows keep the last
		// values they were given.
		if (position == selectedPosition) {
			// 选中的城市与右侧区域列表同底色
			convertView.setBackgroundDrawable(resources.getDrawable(R.drawable.subbranch_country_item_bg));
			nameView.setTextColor(APPFactoryApplication.getInstance().getConfiguration().getSecondTextColor());
		} else {
			convertView.setBackgroundDrawable(resources.getDrawable(R.drawable.subbranch_city_item_bg));
			nameView.setTextColor(resources.getColor(R.color.first_base_text_color));
		}
		return convertView;
	}
}
