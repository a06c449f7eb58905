/*
 * Reloads vote details on each click: a task still running is cancelled, then a new one is created
 * and started.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;

/**
 * 刷新按钮
 */
class VoteRefreshClickListener implements View.OnClickListener {
    final VoteDetailsActivity activity;

    VoteRefreshClickListener(VoteDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 取消之前的线程
        if ((activity.loadTask != null)
                && (activity.loadTask.getStatus() == AsyncTask.Status.RUNNING)) {
            // The old task is cancelled so its late result cannot overwrite the newer load.
            activity.loadTask.cancel(true);
        }
        // A new instance is needed each time because an AsyncTask can be executed only once.
        activity.loadTask = new VoteDetailsLoadTask(activity);
        activity.loadTask.execute(new Void[0]);
    }

}
