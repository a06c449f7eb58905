/*
 * Closes the branch selection panel on any touch of the view it is attached to, clears the
 * activity's open flag and restores the arrow beside the distance view.
 */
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
	public boolean onTouch(View view, MotionEvent event) {
		activity.subchoicePanel.setVisibility(View.GONE);
		activity.panelOpen = false;
		// 更改右向箭头
		Drawable arrow = activity.getResources().getDrawable(
				R.drawable.moreicon);
		arrow.setBounds(0, 0, arrow.getMinimumWidth(),
				arrow.getMinimumHeight());
		activity.distanceView.setCompoundDrawables(null, null, arrow, null);
		// Returning true consumes the touch, so no other handler acts on this event.
		return true;
	}

}
