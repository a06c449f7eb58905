/*
 * Handles a tap on a branch row: it copies that branch's name and distance into the activity's
 * header views, closes the selection panel, records the chosen index, and puts back the arrow
 * beside the distance.
 */
package com.elreza.appfactory.gui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.elreza.appfactory.dto.MiddleSubbranchDto;
import com.elreza.appfactory.malayouhuo.R;

/**
 * 选择分店
 */
class BranchItemClickListener implements AdapterView.OnItemClickListener {

	final VisitingSericeActivity activity;
	
	BranchItemClickListener(VisitingSericeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		// The row position indexes the takeout's branch list directly, so the adapter must list
		// branches in the same order.
		MiddleSubbranchDto subbranch = activity.takeout.getBranchs().get(position);
		activity.nameView.setText(subbranch.getName());
		activity.distanceView.setText(subbranch.getDistance());
		activity.subchoicePanel.setVisibility(View.GONE);
		activity.panelOpen = false;
		activity.branchIndex = position;
		// 更改右向箭头
		Drawable arrow = activity.getResources().getDrawable(R.drawable.moreicon);
		arrow.setBounds(0, 0, arrow.getMinimumWidth(),
				arrow.getMinimumHeight());
		activity.distanceView.setCompoundDrawables(null, null, arrow, null);
		
	}

}
