/*
 * Moves the home page ad pager to the page number carried in a message's arg1, as posted by
 * HomePageAutoScrollTask; a null pager or message is ignored.
 */
package com.elreza.appfactory.gui.activity;

import android.os.Handler;
import android.os.Message;

class HomePageAutoScrollHandler extends Handler {
    final HomePageActivity activity;

    HomePageAutoScrollHandler(HomePageActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        if(this.activity.adPager != null && msg != null) {
            this.activity.adPager.setCurrentItem(msg.arg1);
        }
    }
}
