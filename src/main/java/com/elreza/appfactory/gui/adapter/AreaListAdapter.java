/*
 * Feeds the area list for one city in the area picker. Each row shows an area name. Its holder
 * records the area id and the id of the city being listed. A row is highlighted only when the
 * listed city is the selected city and the row's area id matches the selected area id.
 */
package com.elreza.appfactory.gui.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreza.appfactory.dto.AreaDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.gui.widget.AreaItemHolder;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

/**
 * 区域选择框右侧的区域列表：当前选中的区域（同一城市下）高亮，每行带区域 id 与城市 id
 */
public class AreaListAdapter extends BaseAdapter {

	private Resources resources;
	private LayoutInflater inflater;
	private List<AreaDto> areas;
	/**
	 * The selected area and city ids are fixed when the adapter is built; a new selection needs a
	 * new adapter.
	 */
	private String selectedAreaId;
	private String cityId;
	private String selectedCityId;

	public AreaListAdapter(Resources resources, LayoutInflater inflater, List<AreaDto> areas,
			String selectedAreaId, String cityId, String selectedCityId) {
		this.resources = resources;
		this.inflater = inflater;
		this.areas = areas;
		this.selectedAreaId = selectedAreaId;
		this.cityId = cityId;
		this.selectedCityId = selectedCityId;
	}

	@Override
	public int getCount() {
		return areas.size();
	}

	@Override
	public Object getItem(int position) {
		return areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AreaItemHolder holder;
		// New rows are inflated once and get a holder as their tag; recycled rows reuse that
		// holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.areadialog_area_item, parent, false);
			holder = new AreaItemHolder();
			holder.areaText = (TextView) convertView.findViewById(R.id.areadialog_area_name);
			convertView.setTag(holder);
		} else {
			holder = (AreaItemHolder) convertView.getTag();
		}
		AreaDto area = areas.get(position);
		// Both ids are rewritten on each bind because a recycled row still carries the previous
		// row's ids.
		holder.regionId = area.getId();
		holder.cityId = cityId;
		holder.areaText.setText(area.getName());
		// Example: with selected city "5" and area "12", the row with id "12" is highlighted only
		// while city "5" is listed, so an area "12" under city "6" stays plain. cityId must be
		// non-null here.
		if (cityId.equals(selectedCityId) && area.getId().equals(selectedAreaId)) {
			holder.areaText.setTextColor(APPFactoryApplication.getInstance().getConfiguration().getSecondTextColor());
		} else {
			// The default color is reset so a recycled row that was highlighted before does not
			// stay highlighted.
			holder.areaText.setTextColor(resources.getColor(R.color.first_base_text_color));
		}
		return convertView;
	}
}
