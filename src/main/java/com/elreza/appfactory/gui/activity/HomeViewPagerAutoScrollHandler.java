/*
 * Moves the ad pager of HomeViewPagerActivity to the page number carried in a message's arg1, as
 * posted by HomeViewPagerAutoScrollTask; a null pager or message is ignored.
 */
package com.elreza.appfactory.gui.activity;

import android.os.Handler;
import android.os.Message;

class HomeViewPagerAutoScrollHandler extends Handler {
    final HomeViewPagerActivity activity;

    HomeViewPagerAutoScrollHandler(HomeViewPagerActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        if(this.activity.adViewPager != null && msg != null) {
            this.activity.adViewPager.setCurrentItem(msg.arg1);
        }
    }
}
