/*
 * Single callback carrying the ID and name of a selected tag.
 */
package com.elreza.appfactory.gui.widget;

/**
 * 商品分类筛选回调
 */
public interface FilterSelectListener {

	public void onFilterSelected(String tagID, String tagName);
}
