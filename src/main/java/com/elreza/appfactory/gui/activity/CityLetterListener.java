/*
 * Reacts to the side letter bar. A non-null section is shown in the overlay text, and the list
 * scrolls to the row stored for it in letterIndexMap. A null section schedules the overlay to hide
 * 300 ms later.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.gui.widget.SectionSelectListener;
import com.elreza.appfactory.malayouhuo.R;

/**
 * 更换城市页面：边侧字母导航栏选择事件监听
 */
class CityLetterListener implements SectionSelectListener {

	final CityChoiceActivity activity;

	CityLetterListener(CityChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSectionSelected(String section) {
		if (section == null) {
			// 延时隐藏提示框
			activity.handler.removeCallbacks(activity.hideOverlayRunnable);
			activity.handler.postDelayed(activity.hideOverlayRunnable, 300);
		} else {
			activity.overlayText.setText(section);
			activity.overlayText.setVisibility(View.VISIBLE);
			// The history label shown in the bar is mapped to the key "历史" that letterIndexMap
			// uses.
			if (section.equals(activity.resources.getString(R.string.historycity))) {
				section = "历史";
			}
			// A section with no entry leaves the list where it is; the null check also avoids
			// unboxing null into int.
			if (activity.letterIndexMap.get(section) != null) {
				int index = activity.letterIndexMap.get(section);
				activity.listView.setSelection(index);
			}
		}
	}
}
