/*
 * Handles a tap on a city row in AreaDialog. It copies that city's areas, id and name into the
 * dialog and marks the row selected. It then replaces the area list's adapter with one built from
 * the new areas plus the dialog's previously selected area and city ids.
 */
package com.elreza.appfactory.gui.widget;

import android.view.View;
import android.widget.AdapterView;

import com.elreza.appfactory.gui.adapter.AreaListAdapter;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
final AreaDialog dialog;
	 
	AreaItemClickListener(AreaDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.areas = dialog.cities.get(position).getAreas();
		dialog.cityId = dialog.cities.get(position).getId();
		dialog.cityName = dialog.cities.get(position).getName();
		dialog.cityAdapter.setSelectedPosition(position);
		dialog.cityAdapter.notifyDataSetInvalidated();

		dialog.areaAdapter = new AreaListAdapter(dialog.resources, dialog.getLayoutInflater(), dialog.areas,
				dialog.selectedAreaId, dialog.cityId,dialog.selectedCityId);
		dialog.areaListView.setAdapter(dialog.areaAdapter);
	}
}
