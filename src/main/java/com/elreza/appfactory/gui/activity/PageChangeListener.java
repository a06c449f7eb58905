/*
 * Shows which big image is on screen by writing the one-based index of the selected page.
 */
package com.elreza.appfactory.gui.activity;

import android.support.v4.view.ViewPager;

/**
 * 大图翻页时更新当前是第几张
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	final BigImageShowActivity activity;

	PageChangeListener(BigImageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Positions start at 0, so the first page shows 1 and the page at position 3 shows 4.
		activity.currentIndexText.setText(String.valueOf(position + 1));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
