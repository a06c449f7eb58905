/*
 * Each run adds one to the activity's startPagePosition and posts the new value in arg1 to its
 * handler, which then switches the ad pager on the handler's thread.
 */
package com.elreza.appfactory.gui.activity;

import android.os.Message;

class HomeViewPagerAutoScrollTask implements Runnable {
    final HomeViewPagerActivity activity;

    HomeViewPagerAutoScrollTask(HomeViewPagerActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        Message msg = this.activity.handler.obtainMessage();
        this.activity.startPagePosition = this.activity.startPagePosition + 1;
        msg.arg1 = this.activity.startPagePosition;
        this.activity.handler.sendMessage(msg);
    }
}
