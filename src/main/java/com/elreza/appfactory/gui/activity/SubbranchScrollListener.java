/*
 * Pauses SubbranchActivity's image loader while the list is flung without Wi-Fi, and unpauses it
 * on other scroll states.
 */
package com.elreza.appfactory.gui.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.image.loader.ImageLoader;

class SubbranchScrollListener implements OnScrollListener {
	final SubbranchActivity activity;

	SubbranchScrollListener(SubbranchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Do nothing.
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only a fling without Wi-Fi pauses loading. A fling on Wi-Fi leaves the loader as it was,
		// and idle or touch scrolling sets it unpaused.
		if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
			if (!ImageLoader.isWifi()) {
				activity.imageLoader.setPaused(true);
			}
		} else {
			activity.imageLoader.setPaused(false);
		}
	}
}
