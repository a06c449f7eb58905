/*
 * Decides once, before drawing, whether the description's more layout is shown, based on whether
 * toggleDescription reports truncation.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.ViewTreeObserver.OnPreDrawListener;

class SubbranchPreDrawListener implements OnPreDrawListener {
	final SubbranchActivity activity;

	SubbranchPreDrawListener(SubbranchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		if (!activity.descMeasured) {
			boolean truncated = activity.toggleDescription(activity.descShortText, activity.descLongText);
			if (truncated) {
				activity.moreLayout.setVisibility(View.VISIBLE);
			} else {
				activity.moreLayout.setVisibility(View.GONE);
			}
			// Setting the flag stops later pre-draw passes from measuring again, and returning
			// true lets every draw proceed.
			activity.descMeasured = true;
		}
		return true;
	}
}
