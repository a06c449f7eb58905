/*
 * Keeps AdvertisementActivity.pageIndex in step with the ViewPager by writing the selected page's
 * position into it; the scroll callbacks do nothing.
 */
package com.elreza.appfactory.gui.activity;

import android.support.v4.view.ViewPager;

class AdvertisementPageListener implements ViewPager.OnPageChangeListener {

    final AdvertisementActivity activity;

    AdvertisementPageListener(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Runs for swipes and for programmatic page changes alike, e.g. selecting the third page
        // stores 2.
        activity.pageIndex = position;
    }

}
