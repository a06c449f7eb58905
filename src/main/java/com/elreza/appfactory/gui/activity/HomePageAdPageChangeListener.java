/*
 * Keeps the ad pager's indicator and title in step with the selected page, and stores the position
 * as initialPage, which the auto-scroll task counts up from.
 */
package com.elreza.appfactory.gui.activity;

import android.support.v4.view.ViewPager;

import com.elreza.appfactory.dto.AdItemDto;

class HomePageAdPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomePageActivity activity;

    HomePageAdPageChangeListener(HomePageActivity activity) {
        super();
        this.activity = activity;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        this.activity.initialPage = position;
        // The page position is folded onto the indicator count, so with three indicators page 7
        // selects indicator 1 and adItems entry 1.
        this.activity.highlightIndicator(position % this.activity.indicatorViews.length);
        AdItemDto adItem = this.activity.adItems.get(position % this.activity.indicatorViews.length);
        this.activity.reconameView.setText(adItem.getTitle());
    }

    public void onPageScrollStateChanged(int state) {
    }
}
