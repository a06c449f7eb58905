package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 隐藏边侧导航栏提示的Runnable
 */
class HideSectionHintRunnable implements Runnable {
	final FirstCityChoiceActivity activity;
	
	HideSectionHintRunnable(FirstCityChoiceActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void run() {
		activity.overlayView.setVisibility(View.GONE);
	}
}
