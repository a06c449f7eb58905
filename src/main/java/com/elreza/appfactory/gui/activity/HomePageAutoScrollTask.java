/*
 * Each run adds one to the activity's initialPage and posts the new value in arg1 to the
 * activity's handler, which switches the ad pager to that page on the handler's thread.
 */
package com.elreza.appfactory.gui.activity;

import android.os.Message;

class HomePageAutoScrollTask implements Runnable {
    final HomePageActivity activity;

    HomePageAutoScrollTask(HomePageActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        Message message = this.activity.handler.obtainMessage();
        this.activity.initialPage = this.activity.initialPage + 1;
        message.arg1 = this.activity.initialPage;
        this.activity.handler.sendMessage(message);
    }
}
