package com.elreza.appfactory.gui.activity;

import android.widget.AbsListView;

import com.bitmap.util.NetworkUtil;

class GoodsScrollListener implements AbsListView.OnScrollListener {
	final GoodsActivity activity;

	GoodsScrollListener(GoodsActivity goodsActivity) {
		this.activity = goodsActivity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_FLING) {
			if (!NetworkUtil.isWifiConnected()) {
				activity.imageLoader.setPauseWork(true);
			}
		} else {
			activity.imageLoader.setPauseWork(false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}
}
