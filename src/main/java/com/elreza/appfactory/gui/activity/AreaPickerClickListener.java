/*
 * Opens an AreaDialog seeded with the activity's city list, current location label and current
 * city and area ids. It attaches an AreaPickerCallback that writes the chosen area back through
 * this listener's activity.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.elreza.appfactory.gui.widget.AreaDialog;

class AreaPickerClickListener implements OnClickListener {
	final SubbranchActivity activity;

	AreaPickerClickListener(SubbranchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AreaDialog dialog = new AreaDialog(activity, activity.cities, activity.locationButton.getText().toString(), activity.cityId, activity.areaId);
		dialog.setListener(new AreaPickerCallback(this));
		dialog.show();
	}
}
