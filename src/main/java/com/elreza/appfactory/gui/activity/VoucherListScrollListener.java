/*
 * Pauses image loading during a fling of the voucher list when not on Wi-Fi, and resumes it in
 * every other scroll state.
 */
package com.elreza.appfactory.gui.activity;

import android.widget.AbsListView;

import com.image.loader.ImageLoader;

class VoucherListScrollListener implements AbsListView.OnScrollListener{
	
	final VoucherListActivity activity;
	
	VoucherListScrollListener(VoucherListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// SCROLL_STATE_FLING is inherited from the implemented scroll listener interface.
		if (scrollState == SCROLL_STATE_FLING) {
			if (!ImageLoader.isWifi()) {
				activity.imageLoader.setPaused(true);
			}
		} else {
			activity.imageLoader.setPaused(false);
		}
	}
}
