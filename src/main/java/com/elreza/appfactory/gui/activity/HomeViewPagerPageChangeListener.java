/*
 * Keeps the indicator and recommended title in step with the selected ad page, and stores the
 * position as startPagePosition, the value the auto-scroll task counts up from.
 */
package com.elreza.appfactory.gui.activity;

import android.support.v4.view.ViewPager;

import com.elreza.appfactory.dto.AdItemDto;

class HomeViewPagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeViewPagerActivity activity;

    HomeViewPagerPageChangeListener(HomeViewPagerActivity activity) {
        super();
        this.activity = activity;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        this.activity.startPagePosition = position;
        // The position is reduced modulo the indicator count, so with four indicators page 9
        // highlights indicator 1 and shows adItems entry 1.
        this.activity.selectIndicator(position % this.activity.indicatorViews.length);
        AdItemDto adItem = this.activity.adItems.get(position % this.activity.indicatorViews.length);
        this.activity.recommendTitleView.setText(adItem.getTitle());
    }

    public void onPageScrollStateChanged(int state) {
    }
}
