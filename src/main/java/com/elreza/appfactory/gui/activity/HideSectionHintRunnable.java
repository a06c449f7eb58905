/*
 * Hides the section index hint of whichever city screen it was built for. Each constructor sets
 * exactly one of the two screen references.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * 隐藏边侧导航栏提示的Runnable
 */
class HideSectionHintRunnable implements Runnable {
	final FirstCityChoiceActivity activity;
	final CityChoiceActivity cityChoice;
	
	HideSectionHintRunnable(FirstCityChoiceActivity activity){
		this.activity=activity;
		this.cityChoice=null;
	}
	
	HideSectionHintRunnable(CityChoiceActivity cityChoice){
		this.activity=null;
		this.cityChoice=cityChoice;
	}
	
	@Override
	public void run() {
		(activity != null ? activity.overlayView : cityChoice.overlayText).setVisibility(View.GONE);
	}
}
