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
		if (!activity.descExpanded) {
			boolean expanded = activity.toggleDescription(activity.descShortText, activity.descLongText);
			if (expanded) {
				activity.moreLayout.setVisibility(View.VISIBLE);
			} else {
				activity.moreLayout.setVisibility(View.GONE);
			}
			activity.descExpanded = true;
		}
		return true;
	}
}
