package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ApplyMemberSubmitListener implements OnClickListener {
    final ApplyMemberActivity activity;

    ApplyMemberSubmitListener(ApplyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getDataAsyncTask = new ApplyMemberSubmitTask(activity);
        activity.getDataAsyncTask.execute(new Void[0]);
    }
}
