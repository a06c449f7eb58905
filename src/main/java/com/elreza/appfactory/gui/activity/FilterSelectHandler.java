/*
 * Applies a chosen filter tag to the goods screen and reloads its list for that tag.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.FilterSelectListener;

class FilterSelectHandler implements FilterSelectListener {
	final GoodsActivity activity;

	FilterSelectHandler(GoodsActivity goodsActivity) {
		this.activity = goodsActivity;
	}

	@Override
	public void onFilterSelected(String tagID, String tagName) {
		activity.tagId = tagID;
		activity.tagsButton.setText(tagName);
		activity.tagName = tagName;
		// Paging restarts at page "1" before the reload, since the new filter changes the result
		// set.
		activity.pageNumber = "1";
		activity.sortByTwo();
		activity.loadGoods(false, true);
	}
}
