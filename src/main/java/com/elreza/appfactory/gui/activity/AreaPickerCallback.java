/*
 * Takes the area chosen in the area picker and applies it to the owning SubbranchActivity. It
 * updates the city and area ids and the location button label, persists all three, and then
 * reloads the branch list.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.AreaSelectListener;
import com.elreza.appfactory.util.AppHelper;

class AreaPickerCallback implements AreaSelectListener {
	final AreaPickerClickListener owner;

	AreaPickerCallback(AreaPickerClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onAreaSelected(String cityId, String areaId, String text) {
		owner.activity.cityId = cityId;
		owner.activity.areaId = areaId;
		owner.activity.locationButton.setText(text);
		// The label and both ids are saved under fixed keys, so the selection is stored before the
		// reload starts.
		AppHelper.saveString(owner.activity, "subbranchTitle", text);
		AppHelper.saveString(owner.activity, "city_id", cityId);
		AppHelper.saveString(owner.activity, "area_id", areaId);
		// Runs last, after the activity fields already hold the new ids.
		owner.activity.reloadBranch();
	}
}
