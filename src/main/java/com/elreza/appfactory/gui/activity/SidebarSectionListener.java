/*
 * Links the side letter bar to the city list. A non-null section is shown in the overlay, and the
 * list jumps to the position stored for it in nameIndexMap. A null section schedules the overlay
 * to hide through the activity's handler.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.gui.widget.SectionSelectListener;
import com.elreza.appfactory.malayouhuo.R;

/**
 * 边侧导航栏选择事件监听
 */
class SidebarSectionListener implements SectionSelectListener {
	final FirstCityChoiceActivity activity;

	SidebarSectionListener(FirstCityChoiceActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSectionSelected(String section) {
		if (section == null) {
			// 延时隐藏提示框
			activity.handler.removeCallbacks(activity.hideOverlayRunnable);
			activity.handler.postDelayed(activity.hideOverlayRunnable, 300);
		} else {
			activity.overlayView.setText(section);
			activity.overlayView.setVisibility(View.VISIBLE);
			// The overlay shows the localized history label, but the map is looked up with the key
			// "历史" for that section.
			if (section.equals(activity.resources.getString(R.string.historycity))) {
				section = "历史";
			}
			// A section missing from the map leaves the list where it is.
			if (activity.nameIndexMap.get(section) != null) {
				int index = activity.nameIndexMap.get(section);
				activity.cityListView.setSelection(index);
			}
		}
	}
}
