/*
 * Measures the vote description once, before the first draw. toggleDescription gets both
 * description views and reports whether text is hidden, which sets the more layout's visibility.
 * descMeasured then stops later passes from repeating the work.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class VoteDetailsPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final VoteDetailsActivity activity;
	
	VoteDetailsPreDrawListener(VoteDetailsActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onPreDraw() {
		if (!activity.descMeasured) {
            // 计算是否需要显示详情
            boolean hasHidden = activity.toggleDescription(activity.descShortView,
            		activity.descLongView);
            // 决定详情展开按钮是否可见
            if (hasHidden) {
            	activity.moreLayout.setVisibility(View.VISIBLE);
            } else {
            	activity.moreLayout.setVisibility(View.GONE);
            }

            activity.descMeasured = true;
        } // end of if
        // Returning true never cancels a draw.
        return true;
	}

}
