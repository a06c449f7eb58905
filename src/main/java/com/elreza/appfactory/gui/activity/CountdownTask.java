/*
 * Works out the time left until a vote's end time each time it runs, and posts it to the
 * activity's handler: what 0 once the end time has passed, otherwise what 1 with hours, minutes
 * and seconds in a Bundle.
 */
package com.elreza.appfactory.gui.activity;

import android.os.Bundle;
import android.os.Message;

import java.util.Date;
import java.util.TimerTask;

/**
 * 倒计时线程
 */
class CountdownTask extends TimerTask {

    final VoteDetailsActivity activity;

    private long endTime;

    /**
     * @param endTime 投票结束时间
     */
    public CountdownTask(VoteDetailsActivity activity, long endTime) {
        this.activity = activity;
        this.endTime = endTime;
    }

    @Override
    public void run() {
        long now = new Date().getTime();
        long time = endTime - now;
        if (time <= 0) {
            Message m = new Message();
            m.what = 0;
            activity.handler.sendMessage(m);
        } else {
            // Works in whole seconds: for example, 3,725,000 ms gives 3725 s, which is hours 1,
            // minutes 2 and seconds 5; hours are not capped at 24.
            long hours = time / 1000 / 3600;
            long minutes = (time / 1000 - hours * 3600) / 60;
            long seconds = time / 1000 - hours * 3600 - minutes * 60;
            Message m = new Message();
            m.what = 1;
            Bundle map = new Bundle();
            map.putLong("hours", hours);
            map.putLong("minutes", minutes);
            map.putLong("seconds", seconds);
            m.setData(map);
            activity.handler.sendMessage(m);
        }
    }

}
