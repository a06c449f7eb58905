package com.elreza.appfactory.gui.widget;

/**
 * 下拉刷新、上拉加载更多的回调
 */
public interface PullRefreshListener {

	/**
	 * 下拉刷新
	 */
	public void onRefresh();

	/**
	 * 加载更多
	 */
	public void onLoadMore();
}
