/*
 * Connects the pull list's gestures to GoodsActivity. A pull down calls reloadGoods. A pull up
 * builds a request with both flags false and runs a new GoodsLoadMoreTask.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.dto.RequestGoodsListDto;
import com.elreza.appfactory.gui.widget.PullRefreshListener;

class GoodsRefreshListener implements PullRefreshListener {
	final GoodsActivity activity;

	GoodsRefreshListener(GoodsActivity goodsActivity) {
		this.activity = goodsActivity;
	}

	@Override
	public void onRefresh() {
		activity.reloadGoods();
	}

	@Override
	public void onLoadMore() {
		RequestGoodsListDto request = activity.buildGoodsRequest(false, false);
		activity.loadMoreTask = new GoodsLoadMoreTask(activity);
		activity.loadMoreTask.execute(request);
	}
}
