package com.elreza.appfactory.gui.activity;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.elreza.appfactory.malayouhuo.R;

class DropdownTouchListener implements View.OnTouchListener {
	final VisitingSericeActivity activity;
	
	DropdownTouchListener(VisitingSericeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		activity.subchoicePanel.setVisibility(View.GONE);
		activity.panelOpen = false;
		// 更改右向箭头
		Drawable drawable2 = activity.getResources().getDrawable(
				R.drawable.moreicon);
		drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
				drawable2.getMinimumHeight());
		activity.distanceView.setCompoundDrawables(null, null, drawable2, null);
		return true;
	}

}
